package app.location.internal;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

/**
 * The two fused-location calls FusedLocationApiImpl serves: the last known location and updates
 * to a listener.
 */
public interface LocationProviderApi {
    PendingResult<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest request, LocationListener callback);

    Location getLastLocation(GoogleApiClient googleApiClient);
}
