package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Map;

/**
 * A scheduled wakeup: hands the subsystem it names an intent of that action, with the wakeup's
 * extras as strings.
 */
public class WakeUpServiceJob extends Worker {
    static final String NAME = "wakeupName";

    public WakeUpServiceJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static void scheduleJob(String name, BaseApplication application) {
        application.scheduleWakeupOnce(name, 0, null);
    }

    @NonNull
    @Override
    public Result doWork() {
        BaseApplication application = InjectingRef.getApplicationInstance(getApplicationContext());
        String name = getInputData().getString(NAME);
        Subsystem subsystem = application == null ? null : application.subsystemsByName.get(name);
        if (subsystem != null) {
            Intent intent = new Intent(name);
            for (Map.Entry<String, Object> extra : getInputData().getKeyValueMap().entrySet())
                if (!NAME.equals(extra.getKey()))
                    intent.putExtra(extra.getKey(), String.valueOf(extra.getValue()));
            subsystem.handleIntentAsync(intent);
        }
        return Result.success();
    }
}
