/*
 * Maps a finished task onto a StatusResultHolder, checking the outcomes in order: success, then
 * cancellation, then exception.
 */
package app.location.internal;

import api.StatusException;
import apiinternal.StatusResultHolder;
import tasks.CompletionListener;
import tasks.Task;

import com.google.android.gms.common.api.Status;

public final class StatusCompleteListener implements CompletionListener {
    public final StatusResultHolder callback;

    public StatusCompleteListener(StatusResultHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        StatusResultHolder callback = this.callback;

        if (task.isSuccessful()) {
            callback.setResult(Status.j);
            return;
        }

        // Cancellation is checked before the exception, so a cancelled task always reports
        // Status.n.
        if (task.isCanceled()) {
            callback.setFailedResult(Status.n);
            return;
        }

        Exception exception = task.getException();
        // Keeps the task's own status when it failed with a StatusException; any other failure
        // falls through to Status.l.
        if (exception instanceof StatusException) {
            callback.setFailedResult(((StatusException) exception).getStatus());
            return;
        }

        callback.setFailedResult(Status.l);
    }
}
