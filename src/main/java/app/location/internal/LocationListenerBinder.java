package app.location.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of a location listener (ILocationListener): the service tells it when its
 * updates are removed.
 */
public interface LocationListenerBinder extends IInterface {
    void onRemoved() throws RemoteException;
}
