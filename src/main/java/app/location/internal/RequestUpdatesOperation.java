/*
 * Registers for location updates once the client is connected. r receives the connected client,
 * wraps the stored listener handle in a fresh SynchronizedListenerHolder, and passes in a task
 * built by createTask. The task's completion therefore sets this operation's Status result.
 */
package app.location.internal;

import android.os.RemoteException;

import api.ApiClient;
import api.ApiDefinition;
import apiinternal.ListenerHandle;

import com.google.android.gms.location.LocationRequest;

public final class RequestUpdatesOperation extends StatusApiOperation {
    public final ListenerHandle listener;

    public final LocationRequest request;

    public RequestUpdatesOperation(FusedLocationApiImpl fusedLocationProvider, ApiClient googleApiClient, ListenerHandle locationListener, LocationRequest locationRequest) {
        super(googleApiClient);
        listener = locationListener;
        request = locationRequest;
    }

    @Override
    public final void r(ApiDefinition.Client client) throws RemoteException {
        LocationClient service = (LocationClient) client;

        // A new holder is created on each run, so handle swaps made through one registration do
        // not affect another.
        SynchronizedListenerHolder lock = new SynchronizedListenerHolder(listener);

        service.requestUpdates(lock, request, FusedLocationApiImpl.createTask(this));
    }
}
