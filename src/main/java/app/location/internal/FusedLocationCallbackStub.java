package app.location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

/**
 * Receiving side of IFusedLocationProviderCallback: code 1 carries a status result, code 2 the
 * flush completion.
 */
public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean dispatchTransact(int method, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (method == 1) {
            zzg result = (zzg) ParcelCodec.readTypedObject(parcel, zzg.CREATOR);
            ParcelCodec.enforceNoDataAvail(parcel);
            this.onStatusResult(result);
            return true;
        }
        if (method == 2) {
            this.onFlushComplete();
            return true;
        }
        return false;
    }
}
