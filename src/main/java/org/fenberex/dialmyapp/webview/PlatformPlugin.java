package org.fenberex.dialmyapp.webview;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.app.Subsystem;

/**
 * Base of the SDK's Cordova plugins. On start it gets the application, and the subsystems that
 * the plugin's public fields name. Each call runs first off the UI thread; a plugin that answers
 * UI_SYNC is run again on the UI thread, and WRONG makes Cordova answer an invalid action.
 */
public abstract class PlatformPlugin extends CordovaPlugin {
    public enum ExecuteResult { SYNC, ASYNC, UI_SYNC, WRONG }

    protected BaseApplication context;

    @Override
    protected void pluginInitialize() {
        context = InjectingRef.getApplicationInstance(cordova.getActivity());
        for (Field field : getClass().getFields()) {
            try {
                if (Subsystem.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers()))
                    field.set(this, context.get(field.getType()));
            } catch (IllegalAccessException ex) {
                BaseApplication.e("cannot set " + field + ": " + ex);
            }
        }
    }

    public abstract ExecuteResult execute(String action, CordovaArgs args, CallbackContext callbackContext, boolean onUiThread) throws JSONException;

    @Override
    public boolean execute(final String action, final CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        ExecuteResult result = execute(action, args, callbackContext, false);
        if (result == ExecuteResult.UI_SYNC) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        execute(action, args, callbackContext, true);
                    } catch (JSONException ex) {
                        callbackContext.error(ex.getMessage());
                    }
                }
            });
        }
        return result != ExecuteResult.WRONG;
    }
}
