/*
 * Declares the calls a client can make on the location manager service, implemented by
 * GoogleLocationManagerProxy. Any method may throw RemoteException when the binder call fails.
 */
package app.location.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public interface GoogleLocationService extends IInterface {
    /**
     * The proxy sends this as code 7 and returns the location read from the reply.
     */
    @Deprecated
    Location getLastLocation() throws RemoteException;

    /**
     * Sent by the proxy as code 89, with the zzdb written before the callback.
     */
    void removeLocationUpdates(zzdb locationRequestUpdateData, IStatusCallback locationCallback) throws RemoteException;
    /**
     * Sent as code 82; the result is delivered later to callback, not returned.
     */
    @Deprecated
    void requestLastLocation(LastLocationRequest request, LocationStatusCallback callback) throws RemoteException;
    void requestLocationUpdates(zzdb locationRequestUpdateData, LocationRequest request, IStatusCallback locationCallback) throws RemoteException;
    @Deprecated
    void setLocationConfig(zzdf config) throws RemoteException;

    /**
     * The proxy sends this as code 63 and writes null in place of deprecatedArg.
     */
    void checkLocationSettings(LocationSettingsRequest request,
                               LocationSettingsResultCallback locationSettingsResultCallback, String deprecatedArg) throws RemoteException;
}
