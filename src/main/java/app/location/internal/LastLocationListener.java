/*
 * Connects task completion to a thread waiting on a latch. A successful result is stored in
 * locationRef, and the latch is counted down whether or not the task succeeded.
 */
package app.location.internal;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class LastLocationListener implements OnCompleteListener {
    public final AtomicReference<Location> locationRef;
    public final CountDownLatch latch;

    public LastLocationListener(AtomicReference<Location> locationRef, CountDownLatch latch) {
        this.locationRef = locationRef;
        this.latch = latch;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            locationRef.set((Location) task.getResult());
        }

        // The location is set before countDown, so a waiter released by the latch sees it.
        latch.countDown();
    }
}
