package org.fenberex.dialmyapp.app;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * A manager that keeps a piece of the device's data and sends it to the backend when it changes,
 * once a day, or when asked to.
 */
public abstract class DataUpdateManager extends ValueReportingSubsystem {
    public DataUpdateManager(Context context, String name, String url) {
        super(context, name, url);
    }

    /**
     * The data as it is now.
     */
    protected abstract JSONObject data() throws Exception;

    /**
     * force sends the data even when the backend has it already.
     */
    public void sendUpdate(boolean force) {
        if (force)
            forgetLastData();
        tryReport();
    }

    @Override
    public Object wantToSend() {
        try {
            return unsent(data());
        } catch (Exception ex) {
            e(ex);
            return null;
        }
    }

    @Override
    public boolean doSend(Object data) {
        return post(data);
    }

    @Override
    public Long getInterval() {
        return TimeUnit.DAYS.toMillis(1);
    }
}
