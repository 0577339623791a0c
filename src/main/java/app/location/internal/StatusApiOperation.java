/*
 * Base for location operations run through GoogleApiClient whose result is a plain Status. It
 * binds each one to LocationApis.API, and on failure the failing status itself becomes the result.
 */
package app.location.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class StatusApiOperation extends BaseImplementation.ApiMethodImpl {
    public StatusApiOperation(GoogleApiClient googleApiClient) {
        super(LocationApis.API, googleApiClient);
    }

    @Override
    public final void setResult(Object result) {
        // The cast throws ClassCastException for an argument that is not a Result.
        super.setResult((Result) result);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
