package app.location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

/**
 * Receiving side of ISettingsCallbacks: code 1 carries the LocationSettingsResult.
 */
public abstract class LocationSettingsCallbackStub extends BinderStub implements LocationSettingsResultCallback {
    public LocationSettingsCallbackStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean dispatchTransact(int method, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (method == 1) {
            LocationSettingsResult result = (LocationSettingsResult) ParcelCodec.readTypedObject(parcel, LocationSettingsResult.CREATOR);
            ParcelCodec.enforceNoDataAvail(parcel);
            this.onLocationSettingsResult(result);
            return true;
        }
        return false;
    }
}
