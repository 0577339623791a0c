package org.fenberex.dialmyapp.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.fenberex.dialmyapp.api.IConfiguration;
import org.fenberex.dialmyapp.company.BloomerManager;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.company.WellknownManager;
import org.fenberex.dialmyapp.configuration.ConfigurationDefault;
import org.fenberex.dialmyapp.deliveryphonenumber.DeliveryPhoneNumberManager;
import org.fenberex.dialmyapp.messages.GCMManager;
import org.fenberex.dialmyapp.messages.MessageManager;
import org.fenberex.dialmyapp.phone.PhoneManager;
import org.fenberex.dialmyapp.services.ActivityStarted;
import org.fenberex.dialmyapp.userdata.ConfigurationDataManager;
import org.fenberex.dialmyapp.userdata.UserDataManager;
import org.fenberex.dialmyapp.util.IconManager;
import org.fenberex.dialmyapp.util.preferences.PreferencesHolder;

import res.Strings;

/**
 * The SDK's application: on start it creates the subsystems with ConfigurationDefault, registers
 * their receivers and runs configure, postConfigure and onStartup on each, in that order.
 */
public class BaseApplication extends Application {
    public static final String TAG = "DialMyApp";
    public static final boolean IS_TEST = false;
    public static final String ACTION_DEBUG = "org.fenberex.dialmyapp.DEBUG";
    public static final String FIRST_LAUNCH_TIME = "firstLaunchTime";
    private static final String DEVICE_ID = "DMA_DEVICE_ID";
    private static final String RINGER_CHANNEL = "org.fenberex.dialmyapp.app.ringer_channel";

    public final Map<String, Subsystem> subsystemsByName = new LinkedHashMap<>();
    public PreferencesHolder preferences;
    ReceivingManager receivingManager;
    private SharedPreferences sharedPreferences;
    private final IConfiguration configuration = new ConfigurationDefault();

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static String getPackageForNetwork(Context context) {
        return context.getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getPreferences(this);
        preferences = new PreferencesHolder(sharedPreferences);
        receivingManager = new ReceivingManager(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {}
            public void onActivityStarted(Activity activity) { EventBus.getDefault().post(new ActivityStarted()); }
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(RINGER_CHANNEL, getString(Strings.app_name_notification), NotificationManager.IMPORTANCE_LOW));

        for (Subsystem subsystem : new Subsystem[]{new SharedExecutor(this), new MessageManager(this), new GCMManager(this),
                new DeliveryPhoneNumberManager(this), new CompanyProfileManager(this), new BloomerManager(this),
                new WellknownManager(this), new UserDataManager(this), new ConfigurationDataManager(this),
                new IconManager(this), new PhoneManager(this)})
            subsystemsByName.put(subsystem.getName(), subsystem);

        for (Subsystem subsystem : subsystemsByName.values())
            if (subsystem instanceof ReceivingSubsystem)
                ((ReceivingSubsystem) subsystem).configureReceivers();
        for (Subsystem subsystem : subsystemsByName.values())
            subsystem.configure();
        for (Subsystem subsystem : subsystemsByName.values())
            subsystem.postConfigure();
        for (Subsystem subsystem : subsystemsByName.values())
            subsystem.onStartup();

        // Subsystems see isFirstLaunch() true during the first start only.
        SharedExecutor executor = get(SharedExecutor.class);
        if (executor.isFirstLaunch()) {
            preferences.putLong(FIRST_LAUNCH_TIME, System.currentTimeMillis());
            executor.setFirstLaunch(false);
        }
    }

    /**
     * The subsystem of that class, or null.
     */
    public <T> T get(Class<T> type) {
        for (Subsystem subsystem : subsystemsByName.values())
            if (type.isInstance(subsystem))
                return type.cast(subsystem);
        return null;
    }

    public void execute(Runnable r) {
        get(SharedExecutor.class).execute2(r);
    }

    public void executeDelayed(Runnable r, long delay, TimeUnit unit) {
        get(SharedExecutor.class).schedule(r, delay, unit);
    }

    public void runOnUiThread(Runnable r) {
        get(SharedExecutor.class).runOnUiThread(r);
    }

    public IConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * The SDK's preferences, for the helpers that the app calls with any context.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("DialMyApp", MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    public PowerManager getPowerManager() {
        return ContextWrapperEx.getPowerManager(this);
    }

    /**
     * This installation's id, made on first use and kept.
     */
    public synchronized String getDmaDeviceId() {
        String id = sharedPreferences.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.putString(DEVICE_ID, id);
        }
        return id;
    }

    /**
     * Starts the activity that a page describes: {action, class, data, type, extras: {name: value}}.
     */
    public void startActivity(JSONObject description) {
        startActivity(toIntent(description));
    }

    /**
     * The same for an intent that the user sends on (ACTION_SEND): a chooser, then success, or the
     * error when nothing can take it.
     */
    public void startActivity(JSONObject description, CallbackContext callbackContext) {
        try {
            startActivity(Intent.createChooser(toIntent(description), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            callbackContext.success();
        } catch (ActivityNotFoundException ex) {
            callbackContext.error(ex.getMessage());
        }
    }

    private Intent toIntent(JSONObject description) {
        Intent intent = new Intent(description.optString("action", null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (description.has("class"))
            intent.setClassName(this, description.optString("class"));
        String data = description.optString("data", null);
        intent.setDataAndType(data == null ? null : Uri.parse(data), description.optString("type", null));
        JSONObject extras = description.optJSONObject("extras");
        for (Iterator<String> names = extras == null ? null : extras.keys(); names != null && names.hasNext(); ) {
            String name = names.next();
            intent.putExtra(name, extras.optString(name));
        }
        return intent;
    }

    public void localBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void debugBroadcast(String... texts) {
        localBroadcast(new Intent(ACTION_DEBUG).putExtra("texts", texts));
    }

    /**
     * After delay ms, the subsystem named name gets an intent of that action with the extras.
     */
    public void scheduleWakeupOnce(String name, long delay, Bundle extras) {
        WorkManager.getInstance(this).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(WakeUpServiceJob.class)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS).setInputData(wakeupData(name, extras)).build());
    }

    public void scheduleRepeatingWakeup(String name, long initialDelay, long interval, Bundle extras) {
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.UPDATE,
                new PeriodicWorkRequest.Builder(WakeUpServiceJob.class, interval, TimeUnit.MILLISECONDS)
                        .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS).setInputData(wakeupData(name, extras)).build());
    }

    private static Data wakeupData(String name, Bundle extras) {
        Data.Builder data = new Data.Builder();
        if (extras != null)
            for (String key : extras.keySet())
                data.putString(key, String.valueOf(extras.get(key)));
        return data.putString(WakeUpServiceJob.NAME, name).build();
    }
}
