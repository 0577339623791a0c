/*
 * Queued by LocationCallbackStub.onLocationAvailability and run by the library ListenerHolder,
 * which passes in the registered listener. The availability value is captured at construction and
 * reaches the listener unchanged.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;

import com.google.android.gms.location.LocationCallback;

/**
 * Delivers one LocationAvailability update. The listener must be a LocationCallback, or the
 * cast throws.
 */
public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationCallbackStub callback, LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationCallback) listener).onLocationAvailability(availability);
    }

    @Override
    public final void onNotifyListenerFailed() {

    }
}
