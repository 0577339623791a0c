package org.fenberex.dialmyapp.company;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.DataUpdateManager;

/**
 * Sends the backend the names of the well-known profiles the app ships (lib/predefined.json).
 */
public class WellknownManager extends DataUpdateManager {
    public WellknownManager(Context context) {
        super(context, "WellknownManager", "/updates/wellknown");
    }

    @Override
    protected JSONObject data() throws Exception {
        JSONArray predefined = new JSONObject(application.getConfiguration().getPredefinedJsonContent(application))
                .getJSONArray("profiles");
        JSONArray names = new JSONArray();
        for (int i = 0; i != predefined.length(); i++)
            names.put(predefined.getJSONObject(i).getString("name"));
        return new JSONObject().put("deviceId", application.getDmaDeviceId()).put("profiles", names);
    }
}
