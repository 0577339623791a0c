/*
 * Base for client-side binder proxies, holding the remote binder and the interface descriptor.
 * newRequestParcel starts a request with the descriptor as its token. The transact methods send
 * that request and check the reply for a remote exception. Either transact method recycles the
 * request parcel, so callers must not reuse it.
 */
package app.location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public InterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Returns the reply positioned after its exception header. The caller owns that reply and must
     * recycle it.
     */
    public final Parcel transactForResult(int method, Parcel requestParcel) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            binder.transact(method, requestParcel, result, 0);
            // readException rethrows any exception the remote side wrote into the reply.
            result.readException();
            return result;
        } catch (RuntimeException exception) {
            result.recycle();
            throw exception;
        } finally {
            requestParcel.recycle();
        }
    }

    public final void transactWithoutResult(int method, Parcel parcel) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking two-way call, so a remote exception can still be read
            // from the reply.
            binder.transact(method, parcel, result, 0);
            result.readException();
        } finally {
            parcel.recycle();
            result.recycle();
        }
    }
}
