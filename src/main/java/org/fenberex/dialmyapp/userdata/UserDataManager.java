package org.fenberex.dialmyapp.userdata;

import android.content.Context;

import java.util.Locale;

import org.json.JSONObject;
import org.fenberex.dialmyapp.app.DataUpdateManager;

/**
 * Sends the backend who this installation is: its device id, app and language.
 */
public class UserDataManager extends DataUpdateManager {
    public UserDataManager(Context context) {
        super(context, "UserDataManager", "/updates/userdata");
    }

    @Override
    protected JSONObject data() throws Exception {
        return new JSONObject().put("deviceId", application.getDmaDeviceId())
                .put("package", application.getPackageName()).put("locale", Locale.getDefault().toString());
    }
}
