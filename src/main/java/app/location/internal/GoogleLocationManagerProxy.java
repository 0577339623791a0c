/*
 * Client-side proxy for the location manager service. Each method starts a parcel with the service
 * descriptor, writes its arguments in a fixed order and sends them under a fixed transaction code.
 * Every call waits for the reply and rethrows any exception the service wrote into it. Only
 * getLastLocation reads data back.
 */
package app.location.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public final class GoogleLocationManagerProxy extends InterfaceProxy implements GoogleLocationService {
    public GoogleLocationManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void checkLocationSettings(LocationSettingsRequest request, LocationSettingsResultCallback callback, String tag) throws RemoteException {
        Parcel parcel = this.newRequestParcel();
        ParcelCodec.writeTypedObject(parcel, request);
        ParcelCodec.writeStrongInterface(parcel, callback);
        parcel.writeString(null);
        this.transactWithoutResult(63, parcel);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // Code 7 returns the location in the reply. transactForResult leaves the reply to its
        // caller, so it is recycled here after reading.
        Parcel reply = this.transactForResult(7, this.newRequestParcel());
        Location location = (Location) ParcelCodec.readTypedObject(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void removeLocationUpdates(zzdb locationRequestUpdateData, IStatusCallback locationCallback) throws RemoteException {
        Parcel parcel = this.newRequestParcel();
        ParcelCodec.writeTypedObject(parcel, locationRequestUpdateData);
        ParcelCodec.writeStrongInterface(parcel, locationCallback);
        this.transactWithoutResult(89, parcel);
    }

    @Override
    public final void requestLastLocation(LastLocationRequest request, LocationStatusCallback callback) throws RemoteException {
        Parcel parcel = this.newRequestParcel();
        ParcelCodec.writeTypedObject(parcel, request);
        ParcelCodec.writeStrongInterface(parcel, callback);
        // Code 82 only sends the request; the answer comes later through callback rather than in
        // this reply.
        this.transactWithoutResult(82, parcel);
    }

    @Override
    public final void requestLocationUpdates(zzdb requestUpdateData, LocationRequest request, IStatusCallback callback) throws RemoteException {
        Parcel parcel = this.newRequestParcel();
        // Parcel data carries no field tags, so the receiver decodes by position. This write order
        // (zzdb, request, callback) is part of the code 88 protocol.
        ParcelCodec.writeTypedObject(parcel, requestUpdateData);
        ParcelCodec.writeTypedObject(parcel, request);
        ParcelCodec.writeStrongInterface(parcel, callback);
        this.transactWithoutResult(88, parcel);
    }

    @Override
    public final void setLocationConfig(zzdf config) throws RemoteException {
        Parcel parcel = this.newRequestParcel();
        ParcelCodec.writeTypedObject(parcel, config);
        this.transactWithoutResult(59, parcel);
    }
}
