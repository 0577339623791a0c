package org.fenberex.dialmyapp.app;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * A named part of the SDK that belongs to the application: it logs under its name and runs its
 * work through the application.
 */
public class AppAware {
    protected final BaseApplication application;
    protected final String name;

    public AppAware(Context context, String name) {
        this.application = InjectingRef.getApplicationInstance(context);
        this.name = name;
    }

    public BaseApplication getApplication() {
        return application;
    }

    public String getName() {
        return name;
    }

    public void i(String message) {
        BaseApplication.i(name + ": " + message);
    }

    public void log(String message) {
        BaseApplication.log(name + ": " + message);
    }

    public void e(String message) {
        BaseApplication.e(name + ": " + message);
    }

    public void e(Throwable t) {
        e(String.valueOf(t), t);
    }

    public void e(String message, Throwable t) {
        android.util.Log.e(BaseApplication.TAG, name + ": " + message, t);
    }

    public void execute(Runnable r) {
        application.execute(r);
    }

    public void executeDelayed(Runnable r, long delay, TimeUnit unit) {
        application.executeDelayed(r, delay, unit);
    }

    public void runOnUiThread(Runnable r) {
        application.runOnUiThread(r);
    }

    public void runOnUiThreadDelayed(Runnable r, long delay, TimeUnit unit) {
        application.get(SharedExecutor.class).runOnUiThreadDelayed(r, delay, unit);
    }

    public void destroy() {
    }
}
