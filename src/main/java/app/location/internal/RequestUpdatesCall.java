/*
 * Adapts an update registration to the generic remote-call shape. accept receives the connected
 * service and the caller's task source as plain objects, casts them, and asks the LocationClient
 * to register the updates against that task.
 */
package app.location.internal;

import android.os.RemoteException;

import api.ApiDefinition;
import apiinternal.RemoteCallHandler;
import com.google.android.gms.location.LocationRequest;
import tasks.TaskSource;

public final class RequestUpdatesCall implements RemoteCallHandler {
    public final UpdatesRegistration callback;
    public final LocationRequest request;

    public RequestUpdatesCall(UpdatesRegistration callback, LocationRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void accept(Object service, Object source) throws RemoteException {
        UpdatesRegistration chain = this.callback;
        LocationRequest request = this.request;

        // The casts rely on the caller passing a LocationClient and a TaskSource; anything else
        // throws ClassCastException before registration starts.
        LocationClient client = (LocationClient) service;
        TaskSource taskSource = (TaskSource) source;

        ApiDefinition.ClientKey cookie = LocationApis.CLIENT_KEY;
        client.registerUpdates(chain, request, taskSource);
    }
}
