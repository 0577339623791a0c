/*
 * Implements the GoogleApiClient-style location calls on top of LocationClient.
 * requestLocationUpdates wraps the listener for the caller's looper and queues a
 * RequestUpdatesOperation on the client. getLastLocation sends a last-location request, then
 * blocks the calling thread until LastLocationListener stores the answer or 30 seconds pass.
 * createTask links a Tasks-style completion source to a PendingResult-style result holder through
 * StatusCompleteListener.
 */
package app.location.internal;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class FusedLocationApiImpl implements LocationProviderApi {
    /**
     * Returns a fresh completion source whose task reports a Status to callback when it finishes:
     * success, canceled, the ApiException's own status, or internal error.
     */
    public static TaskCompletionSource createTask(BaseImplementation.ResultHolder callback) {
        TaskCompletionSource taskSource = new TaskCompletionSource<>();
        taskSource.getTask().addOnCompleteListener(new StatusCompleteListener(callback));

        return taskSource;
    }

    @Override
    public final PendingResult<Status> requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest request, LocationListener callback) {
        // Listener calls are posted to the calling thread's looper, so the caller's thread must
        // have one; otherwise checkNotNull throws.
        Looper looper = Looper.myLooper();
        Preconditions.checkNotNull(looper, "invalid null looper");

        ListenerHolder listenerHolder = ListenerHolders.createListenerHolder(callback, looper, LocationListener.class.getSimpleName());

        return googleApiClient.execute(new RequestUpdatesOperation(this, googleApiClient, listenerHolder, request));
    }

    @Override
    public final Location getLastLocation(GoogleApiClient googleApiClient) {
        Preconditions.checkArgument(googleApiClient != null, "GoogleApiClient parameter is required.");

        LocationClient client = googleApiClient.getClient(LocationApis.CLIENT_KEY);

        AtomicReference<Location> locationRef = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        TaskCompletionSource<Location> taskSource = new TaskCompletionSource<>();

        try {
            // Any exception while sending the request yields null instead of propagating.
            client.requestLastLocation(new LastLocationRequest.Builder().build(), taskSource);
        } catch (Exception exception) {
            return null;
        }

        // The listener is added after the request is sent, but a Task also runs listeners added
        // after it completes, so an early answer is not lost.
        taskSource.getTask().addOnCompleteListener(new LastLocationListener(locationRef, latch));

        // Wait up to 30 seconds, restoring the interrupt flag afterwards if interrupted meanwhile.
        boolean interrupted = false;
        try {
            long timeout = TimeUnit.SECONDS.toNanos(30);
            long deadline = System.nanoTime() + timeout;
            boolean awaited;

            while (true) {
                try {
                    // After an interrupt the wait resumes with only the time left before the
                    // original deadline. For example, an interrupt at 12 s leaves an 18 s wait,
                    // and a negative remainder makes await return false at once.
                    awaited = latch.await(timeout, TimeUnit.NANOSECONDS);
                    break;
                } catch (InterruptedException exception) {
                    interrupted = true;
                    timeout = deadline - System.nanoTime();
                }
            }

            // A failed task still counts the latch down but leaves locationRef null, so a failure
            // and a missing location both return null, as does a timeout.
            if (awaited) {
                return locationRef.get();
            }
            return null;
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
