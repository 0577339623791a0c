/*
 * Binder-side receiver for per-location updates. Each incoming location or removal is wrapped in a
 * notifier and handed to the library ListenerHolder currently in listenerHolder, which delivers it
 * to the app's listener. set swaps that held listener and returns this for chaining.
 */
package app.location.internal;

import android.location.Location;

public final class LocationCallbackImpl extends LocationListenerBinderStub {
    public final ListenerHolder listenerHolder;

    public LocationCallbackImpl(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    public static ListenerHolder get(LocationCallbackImpl callback) {
        return callback.listenerHolder;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The held listener is read again for each event, so a set call between events redirects
        // later deliveries.
        com.google.android.gms.common.api.internal.ListenerHolder listener = listenerHolder.getListener();
        listener.notifyListener(new LocationChangedNotifier(this, location));
    }

    public final LocationCallbackImpl set(com.google.android.gms.common.api.internal.ListenerHolder listener) {
        listenerHolder.setListener(listener);
        return this;
    }

    @Override
    public final void onRemoved() {
        com.google.android.gms.common.api.internal.ListenerHolder listener = listenerHolder.getListener();
        listener.notifyListener(new ListenerFlushNotifier(this));
    }
}
