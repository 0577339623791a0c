package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsExecutor extends ThreadPoolExecutor {
    // The pool size and keep-alive are fixed; only the unit and queue are taken from the caller.
    public AnalyticsExecutor(FirebaseAnalytics firebaseAnalytics, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
        // At most one worker runs queued tasks. With zero core threads it exits after 30 idle
        // units of the given unit.
        super(0, 1, 30L, unit, workQueue);
    }
}
