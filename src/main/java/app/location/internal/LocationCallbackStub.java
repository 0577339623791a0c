/*
 * Binder-side receiver for LocationCallback events. Results, availability changes and removal are
 * each wrapped in a notifier and passed to the library ListenerHolder currently in listenerHolder.
 * Removal takes two steps: onRemoved queues a FlushNotifier, and when that runs it calls release
 * on the holder, which clears the library listener.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackStub extends LocationCallbackBinderStub {
    public final ListenerHolder listenerHolder;

    public LocationCallbackStub(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    /**
     * Static accessor that FlushNotifier uses to reach this stub's holder.
     */
    public static ListenerHolder get(LocationCallbackStub callback) {
        return callback.listenerHolder;
    }

    public final LocationCallbackStub set(com.google.android.gms.common.api.internal.ListenerHolder listener) {
        listenerHolder.setListener(listener);
        return this;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) throws RemoteException {
        // The listener is looked up at each event, so one swapped in with set receives later
        // events.
        com.google.android.gms.common.api.internal.ListenerHolder listener = listenerHolder.getListener();
        listener.notifyListener(new LocationAvailabilityNotifier(this, availability));
    }

    @Override
    public final void onRemoved() {
        com.google.android.gms.common.api.internal.ListenerHolder listener = listenerHolder.getListener();
        listener.notifyListener(new FlushNotifier(this));
    }

    /**
     * Clears the held library listener directly, without queuing a notifier.
     */
    public final void release() {
        listenerHolder.getListener().clear();
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) throws RemoteException {
        com.google.android.gms.common.api.internal.ListenerHolder listener = listenerHolder.getListener();
        listener.notifyListener(new LocationResultNotifier(this, locationResult));
    }
}
