/*
 * Carries one availability update, captured at construction, to a listener when its ListenerHandle
 * runs it.
 */
package app.location.internal;

import apiinternal.ListenerHandle;
import com.google.android.gms.location.LocationAvailability;

import locationapi.LocationResultCallback;

public final class LocationAvailabilityNotifier implements ListenerHandle.Notifier {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationCallbackStub fusedLocationProvider, LocationAvailability availability) {
        this.availability = availability;
    }

    /**
     * The listener must be a LocationResultCallback; any other type fails with ClassCastException.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((LocationResultCallback) listener).onLocationAvailability(availability);
    }

    /**
     * There is nothing to undo when delivery fails.
     */
    @Override
    public final void onNotifyListenerFailed() {

    }
}
