/*
 * Declares the binder interface for the two replies a fused location request can send: a status
 * result and a flush-complete signal.
 */
package app.location.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public interface FusedLocationCallback extends IInterface {
    void onStatusResult(zzg result) throws RemoteException;

    void onFlushComplete() throws RemoteException;
}
