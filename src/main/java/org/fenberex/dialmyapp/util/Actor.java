package org.fenberex.dialmyapp.util;

import java.util.ArrayDeque;
import java.util.Queue;

import org.fenberex.dialmyapp.app.BaseApplication;

/**
 * Runs its work one piece at a time, in order, on the application's executor.
 */
public class Actor {
    private final BaseApplication application;
    private final String name;
    private final Queue<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public Actor(BaseApplication application, String name) {
        this.application = application;
        this.name = name;
    }

    public void execute(Runnable r) {
        synchronized (this) {
            queue.add(r);
            if (running)
                return;
            running = true;
        }
        application.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (this) {
                next = queue.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            try {
                next.run();
            } catch (Throwable t) {
                BaseApplication.e(name + ": " + t);
            }
        }
    }
}
