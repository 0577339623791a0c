package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.fenberex.dialmyapp.util.preferences.PreferencesHolder;

public class Subsystem extends AppAware {
    public static final String FIRST_LAUNCH = "firstLaunch";
    /**
     * All subsystems share the application's holder, so FIRST_LAUNCH is one key for every
     * subsystem.
     */
    protected final PreferencesHolder preferences = application.preferences;

    public Subsystem(Context context, String name) {
        super(context, name);
    }

    public boolean isFirstLaunch() {
        // Reads true until a value has been stored.
        return preferences.getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean b) {
        preferences.putBoolean(FIRST_LAUNCH, b);
    }

    /**
     * Subsystems that receive intents must override this, because the base throws.
     */
    public void handleIntent(Intent intent) {
        throw new UnsupportedOperationException();
    }

    /**
     * The handler runs through execute, so an unoverridden handleIntent throws on the executing
     * thread, not in the caller.
     */
    public void handleIntentAsync(final Intent intent) {
        execute(new Runnable() {
            @Override
            public void run() {
                handleIntent(intent);
            }
        });
    }

    public void localBroadcast(Intent intent) {
        application.localBroadcast(intent);
    }

    public void debugBroadcast(String... texts) {
        application.debugBroadcast(texts);
    }

    public void configure() {
        i("configure");
    }

    public void postConfigure() {
        i("postConfigure");
    }

    public void onStartup() {
        i("onStartup");
    }

    public void onMessage(JSONObject message) {
        e("Unexpected Message:\t" + message.toString());
    }

    public boolean checkIfNewWakeupSetup() {
        return false;
    }

    /**
     * Wakeups are registered under this subsystem's name.
     */
    public void scheduleWakeupOnce(long delay, Bundle extras) {
        application.scheduleWakeupOnce(name, delay, extras);
    }

    public void scheduleRepeatingWakeup(long initialDelay, long interval, Bundle extras) {
        application.scheduleRepeatingWakeup(name, initialDelay, interval, extras);
    }
}
