/*
 * Client-side proxy for the fused location provider callback. Each method writes its arguments
 * after the interface token and makes a blocking transaction: code 1 for a status result, code 2
 * for flush completion.
 */
package app.location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public final class FusedLocationCallbackProxy extends InterfaceProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder binder) {
        super(binder,"com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final void onStatusResult(zzg result) throws RemoteException {
        Parcel parcel = this.newRequestParcel();
        ParcelCodec.writeTypedObject(parcel, result);
        this.transactWithoutResult(1, parcel);
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        this.transactWithoutResult(2, this.newRequestParcel());
    }
}
