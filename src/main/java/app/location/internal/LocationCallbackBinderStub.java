package app.location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Receiving side of ILocationCallback: code 1 carries a LocationResult, code 2 a
 * LocationAvailability, code 3 the removal.
 */
public abstract class LocationCallbackBinderStub extends BinderStub implements LocationCallbackBinder {
    public LocationCallbackBinderStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    public abstract void onLocationResult(LocationResult locationResult) throws RemoteException;

    public abstract void onLocationAvailability(LocationAvailability availability) throws RemoteException;

    @Override
    public final boolean dispatchTransact(int method, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (method == 1) {
            LocationResult result = (LocationResult) ParcelCodec.readTypedObject(parcel, LocationResult.CREATOR);
            ParcelCodec.enforceNoDataAvail(parcel);
            this.onLocationResult(result);
            return true;
        }
        if (method == 2) {
            LocationAvailability availability = (LocationAvailability) ParcelCodec.readTypedObject(parcel, LocationAvailability.CREATOR);
            ParcelCodec.enforceNoDataAvail(parcel);
            this.onLocationAvailability(availability);
            return true;
        }
        if (method == 3) {
            this.onRemoved();
            return true;
        }
        return false;
    }
}
