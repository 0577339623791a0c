package app.location.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

/**
 * Binder interface (ISettingsCallbacks) answering a location settings check.
 */
public interface LocationSettingsResultCallback extends IInterface {
    void onLocationSettingsResult(LocationSettingsResult result) throws RemoteException;
}
