/*
 * Queued PendingResult-style operation behind FusedLocationApiImpl.requestLocationUpdates. When
 * the GoogleApiClient runs it, it wraps the library listener holder in a
 * SynchronizedListenerHolder and asks the LocationClient for updates. The completion source from
 * createTask reports the outcome back to this operation as a Status.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;

public final class RequestUpdatesOperation extends StatusApiOperation {
    public final ListenerHolder listener;

    public final LocationRequest request;

    public RequestUpdatesOperation(FusedLocationApiImpl fusedLocationProvider, GoogleApiClient googleApiClient, ListenerHolder locationListener, LocationRequest locationRequest) {
        super(googleApiClient);
        listener = locationListener;
        request = locationRequest;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        LocationClient service = (LocationClient) client;

        SynchronizedListenerHolder holder = new SynchronizedListenerHolder(listener);

        service.requestUpdates(holder, request, FusedLocationApiImpl.createTask(this));
    }
}
