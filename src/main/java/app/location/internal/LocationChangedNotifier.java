/*
 * Queued by LocationCallbackImpl.onLocationChanged. The library ListenerHolder calls
 * notifyListener with the registered listener, which receives the location captured at
 * construction.
 */
package app.location.internal;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

/**
 * Delivers one Location. The listener must be a LocationListener, or the cast throws.
 */
public final class LocationChangedNotifier implements ListenerHolder.Notifier {
    public final Location location;

    public LocationChangedNotifier(LocationCallbackImpl callback, Location location) {
        this.location = location;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationListener) listener).onLocationChanged(location);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
