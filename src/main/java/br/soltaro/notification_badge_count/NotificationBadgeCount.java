/*
 * Exposes to React Native a module that counts the app's active notifications and shows a badge
 * number by posting one notification that carries the count. The constructor stores its context in
 * a static field, which the promise-based count and the reset both read. Setting a count first
 * checks a stored visibility flag. A count of zero cancels the app's notifications, and any other
 * count posts the badge notification through a context built from the Firebase application
 * context.
 */
package br.soltaro.notification_badge_count;

import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

import br.soltaro.device_storage.DeviceStorage;
import br.estacio.estaciomobile.R;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import androidx.core.app.NotificationCompat;

import io.invertase.firebase.app.ReactNativeFirebaseApp;

public class NotificationBadgeCount extends ReactContextBaseJavaModule {
  private static final String TAG = "~#BadgeCount";
  private static final String CHANNEL_ID = "Notifications";
  // The badge is one notification, posted again with each new count.
  private static final int BADGE_ID = 1;

  /**
   * Shared by every instance and assigned only in the constructor, so getActiveNotifications and
   * resetBadgeCount need the module to be constructed before they are called.
   */
  static ReactContext mContext = null;

  public NotificationBadgeCount(ReactApplicationContext reactContext) {
    super(reactContext);
    NotificationBadgeCount.mContext = reactContext;
  }

  @Override
  public String getName() {
    return "NotificationBadgeCount";
  }

  public static int getNativeActiveNotifications(ReactContext context) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
    StatusBarNotification[] notifications = notificationManager == null
      ? null
      : notificationManager.getActiveNotifications();

    return notifications.length;
  }

  @ReactMethod
  public static void getActiveNotifications(Promise promise) {
    try {
      NotificationManager notificationManager = (NotificationManager) NotificationBadgeCount.mContext.getSystemService("notification");
      StatusBarNotification[] notifications = notificationManager == null
        ? null
        : notificationManager.getActiveNotifications();

      promise.resolve(notifications.length);
    } catch (Exception err) {
      // Any exception thrown while counting rejects the promise instead of reaching the React
      // Native caller.
      promise.reject(err);
    }
  }

  @ReactMethod
  public void setNotificationBadgeCount(int count) {
    // When the stored flag reads false, every count is ignored, zero included, so no badge is
    // posted or cleared.
    if (!isNotificationVisible()) return;

    // Zero calls cancelAll, which removes every notification this app has shown, not only the
    // badge notification.
    if (count == 0) {
      resetBadgeCount();
    } else {
      ReactApplicationContext context = new ReactApplicationContext(ReactNativeFirebaseApp.getApplicationContext());
      setNativeNotificationBadgeCount(count, context);
    }
  }

  public static void setNativeNotificationBadgeCount(int count, ReactContext context) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
    notificationManager.notify(BADGE_ID, new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.notification_icon).setNumber(count).build());
  }

  // Silent notifications default to visible the first time the setting is read
  private boolean isNotificationVisible() {
    ReactApplicationContext context = new ReactApplicationContext(ReactNativeFirebaseApp.getApplicationContext());
    DeviceStorage storage = new DeviceStorage(context);
    String configuration = storage.get("@silent-notification");
    if (configuration == null) {
      storage.set("@silent-notification", "true");

      return true;
    }

    // Only a case-insensitive "true" gives true. For example, "TRUE" allows updates, while "yes"
    // or "1" blocks them.
    return Boolean.parseBoolean(configuration);
  }

  private void resetBadgeCount() {
    NotificationManager notificationManager = (NotificationManager) NotificationBadgeCount.mContext.getSystemService("notification");
    if (notificationManager != null) {
      notificationManager.cancelAll();
    }
  }
}
