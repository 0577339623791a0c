package org.fenberex.dialmyapp.userdata;

import android.content.Context;

import org.json.JSONObject;
import org.fenberex.dialmyapp.api.IConfiguration;
import org.fenberex.dialmyapp.app.DataUpdateManager;

/**
 * Sends the backend how the app configures the SDK.
 */
public class ConfigurationDataManager extends DataUpdateManager {
    public ConfigurationDataManager(Context context) {
        super(context, "ConfigurationDataManager", "/updates/appconfig");
    }

    @Override
    protected JSONObject data() throws Exception {
        IConfiguration configuration = application.getConfiguration();
        return new JSONObject().put("deviceId", application.getDmaDeviceId())
                .put("canRegisterPush", configuration.canRegisterPush())
                .put("allowContactPermission", configuration.allowContactPermission())
                .put("shouldCreateShortcut", configuration.shouldCreateShortcut())
                .put("shouldFilterUserPhoneNumber", configuration.shouldFilterUserPhoneNumber());
    }
}
