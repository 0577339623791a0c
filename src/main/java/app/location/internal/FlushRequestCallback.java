/*
 * Receives the fused location service's replies for a request tied to a LocationListenerBinder. A
 * status result completes taskSource, and a flush-complete signal is passed on to that listener as
 * onRemoved.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlushRequestCallback extends FusedLocationCallbackStub {
    public final TaskCompletionSource taskSource;
    public final LocationListenerBinder listener;

    public FlushRequestCallback(TaskCompletionSource taskSource, LocationListenerBinder listener) {
        this.taskSource = taskSource;
        this.listener = listener;
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        listener.onRemoved();
    }

    /**
     * The task is completed only here, from result.getStatus(), through TaskUtil.
     */
    @Override
    public final void onStatusResult(zzg result) {
        TaskUtil.setResultOrApiException(result.getStatus(), this.taskSource);
    }
}
