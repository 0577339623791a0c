/*
 * Base for binder objects that receive incoming calls. The constructor registers this object as
 * the local interface for its descriptor. onTransact routes each incoming code to
 * dispatchTransact, which subclasses override.
 */
package app.location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, so Binder gets them first.
        // Only the ones Binder declines fall through to dispatchTransact.
        if (transactionCode > LAST_CALL_TRANSACTION) {
            if (super.onTransact(transactionCode, data, reply, flags)) {
                return true;
            }
        } else {
            // A user call must carry this stub's interface token, or enforceInterface throws
            // before any argument is read.
            data.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransact(transactionCode, data, reply, flags);
    }

    public boolean dispatchTransact(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }
}
