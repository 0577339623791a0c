package app.location.internal;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Set;

/**
 * GoogleApiClient's client of the device's Google location service. connect binds the service
 * and hands GoogleLocationManagerProxy the binder it gets; each request then goes through that
 * proxy with a callback binder that completes the caller's task.
 */
public final class LocationClient implements Api.Client, ServiceConnection {
    public static final String START_SERVICE_ACTION = "com.google.android.location.internal.GoogleLocationManagerService.START";
    public static final String SERVICE_PACKAGE = "com.google.android.gms";

    public final Context context;
    public final ConnectionCallbacks connectionCallbacks;
    public BaseGmsClient.ConnectionProgressReportCallbacks progressCallbacks;
    public boolean bound;
    public volatile GoogleLocationService service;

    public LocationClient(Context context, ConnectionCallbacks connectionCallbacks) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    /**
     * Completes taskSource with the location the service answers, or fails it with the service's
     * status.
     */
    public final void requestLastLocation(LastLocationRequest request, TaskCompletionSource<Location> taskSource) throws RemoteException {
        service.requestLastLocation(request, new LocationStatusCallbackStub() {
            @Override
            public void onLocationStatus(Status status, Location location) {
                TaskUtil.setResultOrApiException(status, location, taskSource);
            }
        });
    }

    /**
     * Registers a LocationCallbackImpl on the holder for updates. taskSource completes with the
     * service's status for the registration.
     */
    public final void requestUpdates(ListenerHolder holder, LocationRequest request, TaskCompletionSource<Void> taskSource) throws RemoteException {
        service.requestLocationUpdates(listenerUpdateData(new LocationCallbackImpl(holder)), request, new IStatusCallback.Stub() {
            @Override
            public void onResult(Status status) {
                TaskUtil.setResultOrApiException(status, taskSource);
            }
        });
    }

    /**
     * Update data naming a listener binder (operation 1, listener in field 3). The library keeps
     * zzdb's constructor package-private, and its factory takes the library's own listener type.
     */
    public static zzdb listenerUpdateData(IBinder listener) {
        try {
            Constructor<zzdb> constructor = zzdb.class.getDeclaredConstructor(int.class, IBinder.class, IBinder.class, PendingIntent.class, String.class, String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(1, null, listener, null, null, null);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public final void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        progressCallbacks = callbacks;
        bound = context.bindService(new Intent(START_SERVICE_ACTION).setPackage(SERVICE_PACKAGE), this, Context.BIND_AUTO_CREATE);
        if (!bound) {
            callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        service = new GoogleLocationManagerProxy(binder);
        progressCallbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        connectionCallbacks.onConnected(null);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service = null;
        connectionCallbacks.onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
    }

    @Override
    public final void disconnect() {
        if (bound) {
            context.unbindService(this);
            bound = false;
        }
        service = null;
    }

    @Override
    public final void disconnect(String reason) {
        disconnect();
    }

    @Override
    public final boolean isConnected() {
        return service != null;
    }

    @Override
    public final boolean isConnecting() {
        return bound && service == null;
    }

    /**
     * The service is bound directly, so there is no broker to fetch it from.
     */
    @Override
    public final void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
    }

    @Override
    public final IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public final String getEndpointPackageName() {
        return SERVICE_PACKAGE;
    }

    @Override
    public final String getLastDisconnectMessage() {
        return null;
    }

    @Override
    public final void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        callbacks.onSignOutComplete();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @Override
    public final Intent getSignInIntent() {
        return null;
    }

    @Override
    public final Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public final boolean providesSignIn() {
        return false;
    }

    @Override
    public final boolean requiresAccount() {
        return false;
    }

    /**
     * False: the service is bound by its action, with no Play services version check first.
     */
    @Override
    public final boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return new Feature[0];
    }
}
