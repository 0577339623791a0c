/*
 * Carries one LocationResult, captured at construction, to a LocationResultCallback when its
 * ListenerHandle runs it.
 */
package app.location.internal;

import apiinternal.ListenerHandle;
import com.google.android.gms.location.LocationResult;

import locationapi.LocationResultCallback;

public final class LocationResultNotifier implements ListenerHandle.Notifier {
    public final LocationResult result;

    public LocationResultNotifier(LocationCallbackStub fusedLocationProvider, LocationResult result) {
        this.result = result;
    }

    /**
     * A listener of any other type fails with ClassCastException.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((LocationResultCallback) listener).onLocationResult(result);
    }

    /**
     * There is nothing to undo on failed delivery.
     */
    @Override
    public final void onNotifyListenerFailed() {

    }
}
