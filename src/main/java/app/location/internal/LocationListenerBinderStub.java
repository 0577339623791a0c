package app.location.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of ILocationListener: code 1 carries one Location, code 2 the removal.
 */
public abstract class LocationListenerBinderStub extends BinderStub implements LocationListenerBinder {
    public LocationListenerBinderStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    public abstract void onLocationChanged(Location location) throws RemoteException;

    @Override
    public final boolean dispatchTransact(int method, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (method == 1) {
            Location location = (Location) ParcelCodec.readTypedObject(parcel, Location.CREATOR);
            ParcelCodec.enforceNoDataAvail(parcel);
            this.onLocationChanged(location);
            return true;
        }
        if (method == 2) {
            this.onRemoved();
            return true;
        }
        return false;
    }
}
