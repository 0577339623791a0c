/*
 * Completes a task when the service returns a location-settings result.
 */
package app.location.internal;

import apiinternal.TaskResults;
import com.google.android.gms.location.LocationSettingsResult;
import locationapi.LocationSettingsReply;
import tasks.TaskSource;

public final class LocationSettingsCallback extends LocationSettingsCallbackStub {
    public final TaskSource taskSource;

    public LocationSettingsCallback(TaskSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onLocationSettingsResult(LocationSettingsResult result) {
        // Passes the result's status, together with a LocationSettingsReply wrapping the whole
        // result, to TaskResults, which completes the stored task.
        TaskResults.completeWithResult(result.getStatus(), new LocationSettingsReply(result), this.taskSource);
    }
}
