package app.location.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of a location callback (ILocationCallback): the service tells it when its
 * updates are removed.
 */
public interface LocationCallbackBinder extends IInterface {
    void onRemoved() throws RemoteException;
}
