package org.fenberex.dialmyapp.app;

import android.content.Context;

import network.HttpMethod;
import network.Request;
import parsers.ResponseParser;

/**
 * Reports a value to the backend: a value the backend already took counts as sent until
 * getInterval() has passed since.
 */
public abstract class ValueReportingSubsystem extends ReportingSubsystem {
    public ValueReportingSubsystem(Context context, String name, String url) {
        super(context, name, url);
    }

    public abstract Long getInterval();

    public void recordSuccess(Object value, long time) {
        preferences.putString(name + ".lastValue", String.valueOf(value));
        preferences.putLong(name + ".lastTime", time);
    }

    public void forgetLastData() {
        preferences.putString(name + ".lastValue", "");
        preferences.putLong(name + ".lastTime", 0);
    }

    /**
     * The value, or null while the backend has it already.
     */
    protected Object unsent(Object value) {
        boolean same = String.valueOf(value).equals(preferences.getString(name + ".lastValue", ""));
        return same && System.currentTimeMillis() - preferences.getLong(name + ".lastTime", 0) < getInterval() ? null : value;
    }

    /**
     * POSTs the value to url; an answer records it as sent.
     */
    protected boolean post(Object value) {
        long now = System.currentTimeMillis();
        Request request = new Request(HttpMethod.POST, url);
        request.setBody(value.toString());
        request.setAuthenticated(Boolean.TRUE);
        request.setResponseParser(new ResponseParser());
        if (netConnection.send(request).getContent() == null)
            return false;
        recordSuccess(value, now);
        return true;
    }
}
