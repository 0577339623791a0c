/*
 * Receives status-plus-location callbacks. Its descriptor is the token that BinderStub checks on
 * incoming calls. dispatchTransact decodes transaction 1 and passes the values to
 * onLocationStatus, which subclasses implement.
 */
package app.location.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStub implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean dispatchTransact(int method, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (method == 1) {
            // Status is read before Location, matching the order in which the sender writes them.
            Status status = (Status) ParcelCodec.readTypedObject(parcel, Status.CREATOR);
            Location location = (Location) ParcelCodec.readTypedObject(parcel, Location.CREATOR);
            // Checks that nothing follows the two objects before the callback runs.
            ParcelCodec.enforceNoDataAvail(parcel);
            this.onLocationStatus(status, location);
            return true;
        }
        // Returning false reports that this code was not handled here.
        return false;
    }
}
