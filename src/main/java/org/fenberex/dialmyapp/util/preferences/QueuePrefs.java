package org.fenberex.dialmyapp.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.fenberex.dialmyapp.app.BaseApplication;

/**
 * A first-in first-out queue of strings kept in preferences of its own, so it outlives the
 * process.
 */
public class QueuePrefs {
    private final SharedPreferences preferences;

    public QueuePrefs(BaseApplication application, String name) {
        preferences = application.getSharedPreferences("queue." + name, Context.MODE_PRIVATE);
    }

    public synchronized void put(String value) {
        long tail = preferences.getLong("tail", 0);
        preferences.edit().putString("item" + tail, value).putLong("tail", tail + 1).commit();
    }

    /**
     * The oldest entry, or null when the queue is empty.
     */
    public synchronized String get() {
        return preferences.getString("item" + preferences.getLong("head", 0), null);
    }

    /**
     * Drops the oldest entry.
     */
    public synchronized void remove() {
        long head = preferences.getLong("head", 0);
        if (head < preferences.getLong("tail", 0))
            preferences.edit().remove("item" + head).putLong("head", head + 1).commit();
    }
}
