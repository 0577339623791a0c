/*
 * Wraps a blocking fetch of the analytics app instance id in a Callable, so it can run on a
 * background executor thread.
 */
package analytics;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsIdCallable implements Callable {
    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsIdCallable(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public final Object call() throws Exception {
        // Tasks.await blocks until the task completes, wraps a task failure in ExecutionException,
        // and throws IllegalStateException on the main thread.
        return Tasks.await(this.firebaseAnalytics.getAppInstanceId());
    }
}
