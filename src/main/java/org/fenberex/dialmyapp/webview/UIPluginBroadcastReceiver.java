package org.fenberex.dialmyapp.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waits for the place picked in MapsActivity (ACTION_COORDINATES_SELECTED), answers it to the
 * page as {latitude, longitude} and stops waiting.
 */
public class UIPluginBroadcastReceiver extends BroadcastReceiver {
    private final Context context;
    private final CallbackContext callbackContext;

    public UIPluginBroadcastReceiver(Context context, CallbackContext callbackContext) {
        this.context = context;
        this.callbackContext = callbackContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            callbackContext.success(new JSONObject()
                    .put("latitude", intent.getDoubleExtra("latitude", 0))
                    .put("longitude", intent.getDoubleExtra("longitude", 0)));
        } catch (JSONException ex) {
            callbackContext.error(ex.getMessage());
        }
        this.context.unregisterReceiver(this);
    }
}
