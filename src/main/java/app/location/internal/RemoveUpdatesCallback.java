/*
 * Receives the service's replies to a remove-updates request. The status result completes the
 * caller's task with the status taken from q0(), and the flush-complete signal is passed to the
 * LocationCallbackBinder as onRemoved.
 */
package app.location.internal;

import android.os.RemoteException;

import apiinternal.TaskResults;
import com.google.android.gms.internal.location.zzg;
import locationapi.LocationCallbackBinder;
import tasks.TaskSource;

public final class RemoveUpdatesCallback extends FusedLocationCallbackStub {
    public final TaskSource taskSource;
    public final LocationCallbackBinder listener;

    public RemoveUpdatesCallback(TaskSource taskSource, LocationCallbackBinder listener) {
        this.taskSource = taskSource;
        this.listener = listener;
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        this.listener.onRemoved();
    }

    @Override
    public final void onStatusResult(zzg result) {
        TaskResults.completeWithStatus(result.q0(), this.taskSource);
    }
}
