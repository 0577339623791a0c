/*
 * Bridge that exposes the DMA library to JavaScript. It forwards push messages and tokens to
 * FcmHandler, opens a profile screen, reports a verified phone number, stores and reads a consent
 * flag, and checks or requests overlay, Xiaomi and auto-start permissions. Results return through
 * callbacks or a promise, and every call works on the React application context.
 */
package br.soltaro.dial_my_app;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.fenberex.dialmyapp.messages.fcm.FcmHandler;
import org.fenberex.dialmyapp.sms.DmaVerificationBySmsProvider;
import org.fenberex.dialmyapp.util.AutoStartHelper;
import org.fenberex.dialmyapp.util.RequestSendPrivateInfoHelper;
import org.fenberex.dialmyapp.util.XiaomiUtils;

public class DialMyAppModule extends ReactContextBaseJavaModule {
    private final String TAG = "~#DialMyAppModule";

    public DialMyAppModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DialMyAppModule";
    }

    @ReactMethod
    public void onMessageReceived(String message) {
        Log.i(TAG, "onMessageReceived: " + message);

        // Undoes one level of string encoding: backslashes are removed, then quotes around braces.
        // For example, {"a":"{\"b\":1}"} becomes {"a":"{"b":1}"} and then {"a":{"b":1}}, so the
        // nested object becomes real JSON.
        message = message.replace("\\", "");
        message = message.replace("\"{", "{");
        message = message.replace("}\"", "}");

        FcmHandler.onNewMessageReceived(getReactApplicationContext(), message);
    }

    @ReactMethod
    public void onTokenRefresh(String token) {
        Log.i(TAG,  "onTokenRefresh");
        // Both trailing arguments are null, so nothing reports the subscription result back to
        // JavaScript.
        FcmHandler.onTokenReceived(getReactApplicationContext(), token, null, null);
    }

    @ReactMethod
    public void openProfile(String urlToOpen) {
        Log.i(TAG, "openProfile: " + urlToOpen);
        Intent intent = new Intent();
        // The activity is named by a string class name from the DMA library, and NEW_TASK is
        // required because it starts from an application context rather than an activity.
        intent.setClassName(getReactApplicationContext(), "org.fenberex.dialmyapp.activities.LoadProfileActivity");
        // Concatenating with "" turns a null URL into the text "null".
        intent.putExtra("profile", "" + urlToOpen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    @ReactMethod
    public String verifyDMARegister(Promise promise) {
        // JavaScript gets the result through the promise, not through the method's "" return
        // value.
        String manualPhone = DmaVerificationBySmsProvider.getVerifiedNumber(getReactApplicationContext());
        Log.i(TAG, "verifyDMARegister: " + manualPhone);
        if(manualPhone != "") {
            promise.resolve(manualPhone);
        }
        else {
            promise.resolve("");
        }
        return "";
    }

    @ReactMethod
    public void setIsProminentAccepted(Boolean isAccepted) {
        RequestSendPrivateInfoHelper.setSendPrivateInfoValue(getReactApplicationContext(), isAccepted);
                Log.i(TAG, "setIsProminentAccepted: " + isAccepted);
    }

    @ReactMethod
    public void isProminentAccepted(Callback callback) {
        boolean value = RequestSendPrivateInfoHelper.isSendPrivateInfoApproved(getReactApplicationContext());
                Log.i(TAG, "isProminentAccepted: " + value);
        callback.invoke(value);
    }

    @ReactMethod
    public void isOverlayGranted(Callback callback) {
        boolean value = Settings.canDrawOverlays(getReactApplicationContext());
        Log.i(TAG, "isOverlayGranted: " + value);
        callback.invoke(value);
    }

    @ReactMethod
    public void requestOverlay() {
        if (Settings.canDrawOverlays(getReactApplicationContext())) {
            Log.i(TAG, "Overlay is Granted already");
        } else {
            // Opens the system overlay screen for this package using a "package:<name>" URI. The
            // user's choice is not reported back, so JavaScript must call isOverlayGranted
            // afterwards.
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getReactApplicationContext().getPackageName()));
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getReactApplicationContext().startActivity(myIntent);

            Log.i(TAG, "requestOverlay: done");
        }
    }

    @ReactMethod
    public void requestXiaomiPermissions() {
        XiaomiUtils xiaomiUtils = XiaomiUtils.newInstance(getReactApplicationContext());

        // Runs only when newInstance gives an object and no manual request has been recorded;
        // clearRequestXiaomiPermissions clears that record.
        if(xiaomiUtils != null && !XiaomiUtils.hasEverRequestedManually(getReactApplicationContext())) {
            xiaomiUtils.queryXiaomiOtherPermissions(getReactApplicationContext(), true);
            xiaomiUtils.allowDisplayRestrictionDetectedNotification(getReactApplicationContext());

            Log.i(TAG,  "requestXiaomiPermissions: done");
        }
        else {
            Log.i(TAG,  "requestXiaomiPermissions: not xiaomi or alreadyRequested");
        }
    }

    @ReactMethod
    public void hasXiaomiPermsEverRequestedManually(Callback callback) {
        // Starts true and is replaced only where hasEverRequestedManually was just false, so the
        // callback gets false only for a non-null instance with no recorded request. A null
        // instance gives true.
        boolean ret = true;
        XiaomiUtils xiaomiUtils = XiaomiUtils.newInstance(getReactApplicationContext());
        if(xiaomiUtils != null && !XiaomiUtils.hasEverRequestedManually(getReactApplicationContext())) {
            ret = XiaomiUtils.hasEverRequestedManually(getReactApplicationContext());
            Log.i(TAG, "requestXiaomiPermissions: done");
        }

        Log.i(TAG, "hasXiaomiPermsEverRequestedManually == " + ret);
        callback.invoke(ret);
    }

    @ReactMethod
    public void clearRequestXiaomiPermissions() {
        XiaomiUtils.clearHasEverRequestedManually(getReactApplicationContext());

        Log.i(TAG, "clearRequestXiaomiPermissions: done");
    }

    @ReactMethod
    public void tryRequestAutoStart() {
        AutoStartHelper.simpleRequestAutoStart(getReactApplicationContext(), true, true);

        Log.i(TAG, "tryRequestAutoStart done");
    }

    @ReactMethod
    public void hasAutoStartEverRequested(Callback callback) {
        // Same pattern as above: false comes back only when auto-start is detected and has never
        // been requested; otherwise the answer is true.
        boolean ret = true;
        if(AutoStartHelper.isAutoStartDetected(getReactApplicationContext()) && !(AutoStartHelper.hasEverRequested(getReactApplicationContext())))
        {
            ret = AutoStartHelper.hasEverRequested(getReactApplicationContext());
        }

        Log.i(TAG, "hasAutoStartEverRequested == " + ret);
        callback.invoke(ret);
    }

    @ReactMethod
    public void clearRequestAutoStart() {
        AutoStartHelper.clearHasEverRequested(getReactApplicationContext());

        Log.i(TAG, "clearRequestAutoStart done");
    }
}
