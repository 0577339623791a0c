/*
 * Registers the native side with React Native: it has no native modules and one view manager,
 * CampusDigitalViewManager, which gets the application context so JavaScript can render that view
 * and send it commands.
 */
package br.soltaro.campus_digital;

import com.facebook.react.ReactPackage;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CampusDigitalPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext context) {
        return Arrays.<ViewManager>asList(new CampusDigitalViewManager(context));
    }
}
