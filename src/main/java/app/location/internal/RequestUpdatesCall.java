/*
 * RemoteCall that asks the LocationClient to start updates for the captured holder and request.
 * Both arguments arrive untyped and are cast: the first must be a LocationClient and the second a
 * TaskCompletionSource, or a ClassCastException is thrown.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestUpdatesCall implements RemoteCall {
    public final ListenerHolder listenerHolder;
    public final LocationRequest request;

    public RequestUpdatesCall(ListenerHolder listenerHolder, LocationRequest request) {
        this.listenerHolder = listenerHolder;
        this.request = request;
    }

    @Override
    public final void accept(Object service, Object source) throws RemoteException {
        LocationClient client = (LocationClient) service;
        TaskCompletionSource taskSource = (TaskCompletionSource) source;

        client.requestUpdates(listenerHolder, request, taskSource);
    }
}
