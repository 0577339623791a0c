package org.fenberex.dialmyapp.company;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.DataUpdateManager;

/**
 * Sends the backend the names of the company profiles this device keeps.
 */
public class BloomerManager extends DataUpdateManager {
    public BloomerManager(Context context) {
        super(context, "BloomerManager", "/updates/bloomer");
    }

    public void sendUpdate() {
        sendUpdate(true);
    }

    @Override
    protected JSONObject data() throws Exception {
        return new JSONObject().put("deviceId", application.getDmaDeviceId()).put("profiles",
                new JSONArray(application.get(CompanyProfileManager.class).profiles.getAll().keySet()));
    }
}
