package br.soltaro;

import br.soltaro.check_chrome_version.RNCheckChromeVersion;
import br.soltaro.dial_my_app.DialMyAppModule;
import br.soltaro.notification_badge_count.NotificationBadgeCount;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's own React Native modules.
 */
public class AppPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new DialMyAppModule(reactContext),
                new NotificationBadgeCount(reactContext),
                new RNCheckChromeVersion(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
