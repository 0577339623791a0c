/*
 * Queued by LocationCallbackStub.onLocationResult. The library ListenerHolder calls notifyListener
 * with the registered listener, which receives the result captured at construction.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.LocationCallback;

/**
 * Delivers one LocationResult. The listener must be a LocationCallback, or the cast throws.
 */
public final class LocationResultNotifier implements ListenerHolder.Notifier {
    public final LocationResult result;

    public LocationResultNotifier(LocationCallbackStub callback, LocationResult result) {
        this.result = result;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationCallback) listener).onLocationResult(result);
    }

    @Override
    public final void onNotifyListenerFailed() {

    }
}
