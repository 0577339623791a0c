/*
 * Receives the location settings result from the service and completes taskSource. A successful
 * status makes a LocationSettingsResponse the task's result; any other status fails the task with
 * an ApiException built from that status.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsCallback extends LocationSettingsCallbackStub {
    public final TaskCompletionSource taskSource;

    public LocationSettingsCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onLocationSettingsResult(LocationSettingsResult result) {
        // Passes the result's status along with a LocationSettingsResponse that wraps the whole
        // result.
        TaskUtil.setResultOrApiException(result.getStatus(), new LocationSettingsResponse(result), this.taskSource);
    }
}
