/*
 * React Native module that tells JavaScript whether Chrome ("com.android.chrome") is installed
 * with a major version above 65. The answer goes back through a callback as a map whose one key,
 * "isChromeGreaterThan65", holds the boolean.
 */
package br.soltaro.check_chrome_version;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class RNCheckChromeVersion extends ReactContextBaseJavaModule {

    ReactContext mContext;

    public RNCheckChromeVersion(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNCheckChromeVersion";
    }

    @ReactMethod
    public void isChromeInstalledAndVersionGreaterThan65(Callback callback){
        WritableMap response = new WritableNativeMap();
        PackageInfo pi = null;

        try {
            // Flags 0 asks for the basic package info only; a missing package throws instead of
            // returning null.
            pi = this.mContext.getPackageManager().getPackageInfo("com.android.chrome", 0);
        } catch (PackageManager.NameNotFoundException e) {
            response.putBoolean("isChromeGreaterThan65", false);
            callback.invoke(response);
            return;
        }
        if(pi != null){
            String version = pi.versionName;
            int index = version.indexOf(".");
            // Only the text before the first dot is parsed, e.g. "66.0.3359.158" gives 66, and 66
            // > 65 gives true.
            int versionNumber = Integer.parseInt(version.substring(0, index));

            response.putBoolean("isChromeGreaterThan65", versionNumber > 65);
            callback.invoke(response);
        }
        else{
            response.putBoolean("isChromeGreaterThan65", false);
            callback.invoke(response);
        }
    }
}
