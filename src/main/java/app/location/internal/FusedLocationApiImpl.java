/*
 * Implements the client-based location calls on top of task-based internals. createTask links a
 * TaskSource to a StatusResultHolder, so a pending call result is completed when the task
 * finishes. requestLocationUpdates wraps the callback in a looper-bound handle and queues a
 * RequestUpdatesOperation on the client. getLastLocation blocks the calling thread until the task
 * completes or 30 seconds pass.
 */
package app.location.internal;

import android.location.Location;
import android.os.Looper;

import api.ApiClient;
import api.PendingCallResult;
import apiinternal.ListenerHandle;
import apiinternal.ListenerHandles;
import apiinternal.StatusResultHolder;
import checks.Checks;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import locationapi.LocationProviderApi;
import locationapi.LocationUpdateListener;
import tasks.TaskSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class FusedLocationApiImpl implements LocationProviderApi {
    public static TaskSource createTask(StatusResultHolder callback) {
        TaskSource taskSource = new TaskSource<>();
        // The listener maps success, cancellation and failure of the task onto the holder's
        // result, so callers only need to complete the returned source.
        taskSource.getTask().addOnCompleteListener(new StatusCompleteListener(callback));

        return taskSource;
    }

    @Override
    public final PendingCallResult<Status> requestLocationUpdates(ApiClient googleApiClient, LocationRequest request, LocationUpdateListener callback) {
        // myLooper is null when the calling thread has no Looper, and the check then throws
        // because the listener handle needs a looper to deliver callbacks on.
        Looper looper = Looper.myLooper();
        Checks.checkNotNull(looper, "invalid null looper");

        // The simple class name is passed as the handle's tag.
        ListenerHandle lock = ListenerHandles.create(callback, looper, LocationUpdateListener.class.getSimpleName());

        return googleApiClient.execute(new RequestUpdatesOperation(this, googleApiClient, lock, request));
    }

    @Override
    public final Location getLastLocation(ApiClient googleApiClient) {
        Checks.checkArgument(googleApiClient != null, "GoogleApiClient parameter is required.");

        // The cast assumes the client was built with the location API and fails otherwise.
        LocationClient provider = (LocationClient) googleApiClient.getClient(LocationApis.CLIENT_KEY);

        AtomicReference<Location> locationRef = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        TaskSource<Location> taskSource = new TaskSource<>();

        try {
            // If sending the request throws, the method returns null at once instead of waiting
            // out the timeout.
            provider.requestLastLocation(new LastLocationRequest.Builder().build(), taskSource);
        } catch (Exception exception) {
            return null;
        }

        // The listener stores the location only on success and counts the latch down in every
        // case, so a failed task ends the wait early and leaves the result null.
        taskSource.getTask().addOnCompleteListener(new LastLocationListener(locationRef, latch));

        // Wait up to 30 seconds, restoring the interrupt flag afterwards if interrupted meanwhile.
        boolean interrupted = false;
        try {
            TimeUnit unit = TimeUnit.SECONDS;

            long timeout = unit.toNanos(30);
            long sentinelDate = System.nanoTime() + timeout;
            boolean awaited;

            while (true) {
                try {
                    // await returns false when the time runs out, which leads to the null return
                    // below.
                    awaited = latch.await(timeout, TimeUnit.NANOSECONDS);
                    break;
                } catch (InterruptedException exception) {
                    interrupted = true;
                    // Waits again with only the time left. If an interrupt arrives 10 seconds in,
                    // the next await waits about 20 seconds, so interrupts never stretch the total
                    // wait past 30 seconds. Once the time is used up, the next await returns false
                    // at once.
                    timeout = sentinelDate - System.nanoTime();
                }
            }

            if (awaited) {
                // The value can still be null if the task succeeded with no location or did not
                // succeed.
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
