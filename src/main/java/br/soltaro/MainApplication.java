package br.soltaro;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import br.soltaro.campus_digital.CampusDigitalPackage;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.salesforce.marketingcloud.MarketingCloudSdk;

import io.invertase.firebase.app.ReactNativeFirebaseApp;

import java.util.Arrays;
import java.util.List;

import org.fenberex.dialmyapp.app.BaseApplication;

/**
 * The app: the DialMyApp SDK's application (its start runs in super.onCreate), with the React
 * Native host and the app-wide start that the notifications need.
 */
public class MainApplication extends BaseApplication implements ReactApplication {
    public static final String NOTIFICATION_CHANNEL = "Notifications";

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new MainReactPackage(), new CampusDigitalPackage(), new AppPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SoLoader.init(this, false);
        ReactNativeFirebaseApp.setApplicationContext(this);
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        MarketingCloudSdk.init(this);
    }
}
