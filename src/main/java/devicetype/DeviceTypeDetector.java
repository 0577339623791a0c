/*
 * Classifies the running device as TV, tablet, handset or unknown by trying signals in a fixed
 * order and stopping at the first definite answer: the Fire TV system feature, television UI mode,
 * smallest screen width from the configuration, then the physical screen diagonal. Each call
 * queries the system again and nothing is cached, so isTablet repeats the full classification.
 */
package devicetype;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import device.DeviceType;

public class DeviceTypeDetector {
    public final Context context;

    public DeviceTypeDetector(Context context) {
        this.context = context;
    }

    public DeviceType getDeviceType() {
        if (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            return DeviceType.TV;
        }

        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // getSystemService can return null, and the television check is then skipped rather than
        // failing.
        if (uiModeManager != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                return DeviceType.TV;
            }
        }

        DeviceType configDeviceType = detectByConfiguration();
        // UNKNOWN here means the smallest width is undefined, so the physical measurement decides.
        if (configDeviceType != null && configDeviceType != DeviceType.UNKNOWN) {
            return configDeviceType;
        }

        return detectByScreenSize();
    }

    public boolean isTablet() {
        return getDeviceType() == DeviceType.TABLET;
    }

    // Classifies the device by its physical screen diagonal in inches.
    public final DeviceType detectByScreenSize() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return DeviceType.UNKNOWN;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        double widthInInches = (double) displayMetrics.widthPixels / displayMetrics.xdpi;
        double heightInInches = (double) displayMetrics.heightPixels / displayMetrics.ydpi;
        // At 1080 by 2340 pixels and 420 dpi both ways, the sides are about 2.57 and 5.57 inches,
        // the diagonal about 6.14, giving HANDSET.
        double diagonalInInches = Math.sqrt(Math.pow(widthInInches, 2) + Math.pow(heightInInches, 2));

        // Exactly 6.9 counts as a handset; anything below 3.0 or above 18.0 yields UNKNOWN.
        if (diagonalInInches >= 3.0 && diagonalInInches <= 6.9) {
            return DeviceType.HANDSET;
        } else if (diagonalInInches > 6.9 && diagonalInInches <= 18.0) {
            return DeviceType.TABLET;
        } else {
            return DeviceType.UNKNOWN;
        }
    }

    public final DeviceType detectByConfiguration() {
        int smallWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        if (smallWidthDp == Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED) {
            return DeviceType.UNKNOWN;
        }

        // A smallest width of 600 gives TABLET and 599 gives HANDSET.
        return smallWidthDp >= 600 ? DeviceType.TABLET : DeviceType.HANDSET;
    }
}
