/*
 * Receives the service's replies for updates tied to a LocationCallbackBinder. A status result
 * completes taskSource through TaskUtil, and a flush-complete signal is forwarded to that binder
 * as onRemoved.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveUpdatesCallback extends FusedLocationCallbackStub {
    public final TaskCompletionSource taskSource;
    public final LocationCallbackBinder listener;

    public RemoveUpdatesCallback(TaskCompletionSource taskSource, LocationCallbackBinder listener) {
        this.taskSource = taskSource;
        this.listener = listener;
    }

    @Override
    public final void onFlushComplete() throws RemoteException {
        this.listener.onRemoved();
    }

    /**
     * Completes taskSource with result.getStatus() through TaskUtil.
     */
    @Override
    public final void onStatusResult(zzg result) {
        TaskUtil.setResultOrApiException(result.getStatus(), this.taskSource);
    }
}
