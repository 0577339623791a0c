/*
 * Carries one location update, captured at construction, to a LocationUpdateListener when its
 * ListenerHandle runs it.
 */
package app.location.internal;

import android.location.Location;

import apiinternal.ListenerHandle;
import locationapi.LocationUpdateListener;

public final class LocationChangedNotifier implements ListenerHandle.Notifier {
    public final Location location;

    public LocationChangedNotifier(LocationCallbackImpl callback, Location location) {
        this.location = location;
    }

    /**
     * A listener of any other type fails with ClassCastException.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((LocationUpdateListener) listener).onLocationChanged(location);
    }

    /**
     * There is nothing to undo on failed delivery.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
