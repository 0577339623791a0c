package app.location.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Turns a finished task into a Status on the holder. The order of the checks matters.
 */
public final class StatusCompleteListener implements OnCompleteListener {
    public final BaseImplementation.ResultHolder callback;

    public StatusCompleteListener(BaseImplementation.ResultHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            callback.setResult(Status.RESULT_SUCCESS);
            return;
        }

        // Checked before getException, so a canceled task is reported as RESULT_CANCELED whatever
        // its exception.
        if (task.isCanceled()) {
            callback.setFailedResult(Status.RESULT_CANCELED);
            return;
        }

        Exception exception = task.getException();
        // An ApiException keeps its own status. Any other exception, or none, maps to
        // RESULT_INTERNAL_ERROR.
        if (exception instanceof ApiException) {
            callback.setFailedResult(((ApiException) exception).getStatus());
            return;
        }

        callback.setFailedResult(Status.RESULT_INTERNAL_ERROR);
    }
}
