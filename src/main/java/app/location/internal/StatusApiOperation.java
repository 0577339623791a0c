/*
 * Serves as the base for location API operations whose result is a Status. f turns a failure
 * status into the result itself, because Status serves as the result type. b forwards a result
 * after casting it to ApiResult.
 */
package app.location.internal;

import api.ApiClient;
import api.ApiResult;

import com.google.android.gms.common.api.Status;

public abstract class StatusApiOperation extends com.google.android.gms.common.api.internal.a_2 {
    public StatusApiOperation(ApiClient googleApiClient) {
        super(LocationApis.API, googleApiClient);
    }

    @Override
    public final void b(Object result) {
        super.b((ApiResult) result);
    }

    @Override
    public final ApiResult f(Status status) {
        return status;
    }
}
