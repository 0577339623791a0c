package org.fenberex.dialmyapp.app;

import android.content.Context;

import org.fenberex.dialmyapp.util.preferences.QueuePrefs;

import network.HttpMethod;
import network.Request;

/**
 * Sends queued string bodies one at a time, taking each from a preference-backed queue named after
 * the subsystem.
 */
public class ReportingSubsystemWithQueue extends ReportingSubsystem {
    public final QueuePrefs queue;

    public ReportingSubsystemWithQueue(Context context, String name, String url) {
        super(context, name, url);
        queue = new QueuePrefs(application, name);
    }

    public void enqueue(String body) {
        queue.put(body);
        // Storing comes first, so the attempt started here can already see the new entry.
        tryReport();
    }

    @Override
    public boolean doSend(Object data) throws Exception {
        String url = this.url;
        String body = data.toString();
        i("actualData=" + body);
        // "@239@<url>\n<body>" overrides the target url for this entry
        if (body.startsWith("@239@")) {
            int p = body.indexOf('\n');
            url = body.substring(5, p);
            body = body.substring(p + 1);
        }

        Request request = new Request(HttpMethod.POST, url);
        request.setBody(body);
        request.setAuthenticated(Boolean.TRUE);

        if (netConnection.send(request).getContent() != null) {
            // The entry is removed only after a non-null result, so a failed entry stays queued
            // for the next attempt.
            queue.remove();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object wantToSend() {
        return queue.get();
    }
}
