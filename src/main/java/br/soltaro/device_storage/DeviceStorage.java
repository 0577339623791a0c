/*
 * String key-value store backed by a SharedPreferences file named after the package plus
 * "_preferences", opened in private mode. A get for a missing key returns null, and set writes
 * each value at once with commit.
 */
package br.soltaro.device_storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class DeviceStorage extends ReactContextBaseJavaModule {

    private final Context context;

    private String preferencesName;

    public DeviceStorage(Context context)
    {
        // Wraps whatever context it is given in a new ReactApplicationContext, used here only to
        // reach preferences and the package name.
        this.context = new ReactApplicationContext(context);
        preferencesName = this.context.getPackageName() + "_preferences";
    }

    private SharedPreferences.Editor getEditor()
    {
        return this.getPreferences().edit();
    }

    private SharedPreferences getPreferences()
    {
        return context.getSharedPreferences(this.preferencesName,Context.MODE_PRIVATE);
    }

    @Override
    public String getName() {
        return "DeviceStorage";
    }

    public String get(String key)
    {
        SharedPreferences preferences = this.getPreferences();
        // Null, rather than an empty string, marks a missing key, and callers test for it.
        return preferences.getString(key,null);
    }

    public String getPreferencesName() {
        return this.preferencesName;
    }

    public void set(String key, String value)
    {
        // commit writes to disk before returning, so the value is stored when set returns.
        this.getEditor().putString(key, value).commit();
    }
}
