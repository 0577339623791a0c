package org.fenberex.dialmyapp.util;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads what the app keeps in Hawk for the SDK's pages.
 */
public final class HawkHelper {
    private HawkHelper() {
    }

    /**
     * {key: the value kept under key}; without a value, an empty object.
     */
    public static JSONObject getJson(String key, Context context) {
        if (!Hawk.isBuilt())
            Hawk.init(context.getApplicationContext()).build();
        try {
            return new JSONObject().put(key, JSONObject.wrap(Hawk.get(key)));
        } catch (JSONException ex) {
            return new JSONObject();
        }
    }
}
