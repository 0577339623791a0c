package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SharedExecutor extends Subsystem {
    public static class NamedThread extends Thread {
        /**
         * Static, so numbering ("SharedExecutor #1", "#2", ...) runs across all instances.
         */
        public final static AtomicInteger threadCount = new AtomicInteger(1);

        public NamedThread(Runnable target) {
            super(target, "SharedExecutor #" + threadCount.getAndIncrement());
        }
    };

    public final static ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new NamedThread(r);
        }
    };

    /**
     * Static and unbounded. With an unbounded queue ThreadPoolExecutor never grows past its 8 core
     * threads. The 1-second keep-alive applies only to threads above the core.
     */
    public final static BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();

    public final AtomicInteger activeTasks = new AtomicInteger();
    public final Set<TrackedTask> runningTasks = Collections.synchronizedSet(new HashSet<TrackedTask>());
    public final ExecutorService executor = new ThreadPoolExecutor(8, 128, 1, TimeUnit.SECONDS, taskQueue, threadFactory);
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final Handler mainHandler = new Handler(application.getMainLooper());
    public final PowerManager.WakeLock wakeLock = application.getPowerManager().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SharedExecutor Lock");

    /**
     * Counts a task as active from construction until run() finishes. The wake lock is acquired on
     * the 0→1 transition and released on 1→0.
     */
    public class TrackedTask implements Runnable {
        public final Runnable runnable;

        public TrackedTask(Runnable runnable) {
            int numTasks = activeTasks.incrementAndGet();
            if (BaseApplication.IS_TEST)
                i("SharedExecutor++: " + numTasks + " tasks: " + runnable);
            if(numTasks==1){
                if (BaseApplication.IS_TEST)
                    i("SharedExecutor - not empty");

                wakeLock.acquire();
            }
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                e("Unhandled in SharedExecutor", t);
            } finally {
                // This sits in finally so a throwing task still decrements and can release the
                // wake lock.
                int numTasks = activeTasks.decrementAndGet();
                if (BaseApplication.IS_TEST)
                    i("SharedExecutor--: " + numTasks + " tasks: " + runnable);

                if(numTasks==0){
                    wakeLock.release();
                    if (BaseApplication.IS_TEST)
                        i("SharedExecutor - empty");
                }
            }
        }

        @Override
        public String toString() {
            return runnable.toString();
        }
    }

    public SharedExecutor(Context context) {
        super(context, "SharedExecutor");
    }

    @Override
    public void destroy() {
        // Waits for tracked tasks first (scheduled ones included), then shuts both executors down
        // and waits up to one minute. An interrupt is ignored.
        awaitTasks();

        scheduler.shutdown();
        executor.shutdown();
        try {
            executor.awaitTermination(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {

        }
    }

    public void awaitTasks() {
        if(BaseApplication.IS_TEST && activeTasks.get() != 0) {
            for (TrackedTask task : runningTasks)
                i("Await: " + task.runnable);
        }

        // Polls every 100 ms and ignores interrupts, so it returns only when the count reaches
        // zero.
        while (activeTasks.get() != 0) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    public void execute2(Runnable r) {
        executor.execute(wrap(r));
    }

    public void schedule(final Runnable r, long delay, TimeUnit unit) {
        // Wrapping happens before the delay, so the count and wake lock also cover the waiting
        // time.
        final TrackedTask wrapped = wrap(r);
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                executor.execute(wrapped);
            }
        }, delay, unit);
    }

    public TrackedTask wrap(Runnable r) {
        // Already wrapped tasks are reused so the active count is not incremented twice.
        return r instanceof TrackedTask ? (TrackedTask) r : new TrackedTask(r);
    }

    public ExecutorService getExecutorService() {
        return executor;
    }

    @Override
    public void runOnUiThread(Runnable r) {
        // Tasks posted to the main thread are counted too, so awaitTasks also waits for them.
        mainHandler.post(wrap(r));
    }

    @Override
    public void runOnUiThreadDelayed(Runnable r, long delayMillis, TimeUnit unit) {
        mainHandler.postDelayed(wrap(r), unit.toMillis(delayMillis));
    }
}
