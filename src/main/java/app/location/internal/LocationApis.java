package app.location.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * The location API a GoogleApiClient is built with: its client key, and the builder of its
 * LocationClient.
 */
public final class LocationApis {
    public static final Api.ClientKey<LocationClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API", new Api.AbstractClientBuilder<LocationClient, Api.ApiOptions.NoOptions>() {
        @Override
        public LocationClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
            return new LocationClient(context, connectionCallbacks);
        }
    }, CLIENT_KEY);
}
