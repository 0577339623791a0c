/*
 * Receives the service's replies to a flush request. The status result completes the caller's task
 * with the status taken from q0(), and the flush-complete signal is forwarded to the registered
 * listener binder as onRemoved.
 */
package app.location.internal;

import android.os.RemoteException;

import apiinternal.TaskResults;
import com.google.android.gms.internal.location.zzg;
import locationapi.LocationListenerBinder;
import tasks.TaskSource;

public final class FlushRequestCallback extends FusedLocationCallbackStub {
    public final TaskSource taskSource;
    public final LocationListenerBinder listener;

    public FlushRequestCallback(TaskSource taskSource, LocationListenerBinder listener) {
        this.taskSource = taskSource;
        this.listener = listener;
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        listener.onRemoved();
    }

    @Override
    public final void onStatusResult(zzg result) {
        TaskResults.completeWithStatus(result.q0(), this.taskSource);
    }
}
