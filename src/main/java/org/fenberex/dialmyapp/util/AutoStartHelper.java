package org.fenberex.dialmyapp.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.fenberex.dialmyapp.app.BaseApplication;

/**
 * Some vendors' systems keep an app from starting in the background until the user allows it on
 * the vendor's auto-start screen. Which screen follows the device's manufacturer.
 */
public final class AutoStartHelper {
    private static final String EVER_REQUESTED = "dma_auto_start_ever_requested";
    private static final Map<String, ComponentName> SCREENS = new HashMap<>();

    static {
        SCREENS.put("xiaomi", new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        SCREENS.put("oppo", new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        SCREENS.put("vivo", new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        SCREENS.put("huawei", new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        SCREENS.put("letv", new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
    }

    private AutoStartHelper() {
    }

    public static boolean isAutoStartDetected(Context context) {
        return SCREENS.containsKey(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    /**
     * Opens this vendor's auto-start screen, if it has one; newTask: from outside an activity;
     * remember: keep that it was asked.
     */
    public static void simpleRequestAutoStart(Context context, boolean newTask, boolean remember) {
        ComponentName screen = SCREENS.get(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        if (screen == null)
            return;
        Intent intent = new Intent().setComponent(screen);
        if (newTask)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (remember)
            BaseApplication.getPreferences(context).edit().putBoolean(EVER_REQUESTED, true).commit();
    }

    public static boolean hasEverRequested(Context context) {
        return BaseApplication.getPreferences(context).getBoolean(EVER_REQUESTED, false);
    }

    public static void clearHasEverRequested(Context context) {
        BaseApplication.getPreferences(context).edit().remove(EVER_REQUESTED).commit();
    }
}
