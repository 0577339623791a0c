package org.fenberex.dialmyapp.util;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import org.fenberex.dialmyapp.app.BaseApplication;

import res.Drawables;
import res.Strings;

/**
 * Xiaomi's MIUI can keep an app from starting activities while it runs in the background, which
 * hides the SDK's call screens. Only there does newInstance give an instance.
 */
public class XiaomiUtils {
    /**
     * MIUI's app operation for "display pop-up windows while running in the background".
     */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;
    private static final String NOTIFY_RESTRICTION = "dma_xiaomi_notify_restriction";
    private static final int NOTIFICATION_ID = 10021;
    private static final String EVER_REQUESTED = "dma_xiaomi_ever_requested_manually";

    private XiaomiUtils() {
    }

    public static XiaomiUtils newInstance(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? new XiaomiUtils() : null;
    }

    public static boolean hasEverRequestedManually(Context context) {
        return BaseApplication.getPreferences(context).getBoolean(EVER_REQUESTED, false);
    }

    public static void clearHasEverRequestedManually(Context context) {
        BaseApplication.getPreferences(context).edit().remove(EVER_REQUESTED).commit();
    }

    public boolean isAllowedDisplayRestrictionDetectedNotification(Context context) {
        return BaseApplication.getPreferences(context).getBoolean(NOTIFY_RESTRICTION, true);
    }

    public void allowDisplayRestrictionDetectedNotification(Context context) {
        BaseApplication.getPreferences(context).edit().putBoolean(NOTIFY_RESTRICTION, true).commit();
    }

    /**
     * Opens MIUI's permission screen for the app; manually: the user asked for it, which is kept.
     */
    public void queryXiaomiOtherPermissions(Context context, boolean manually) {
        context.startActivity(permissionEditor(context));
        if (manually)
            BaseApplication.getPreferences(context).edit().putBoolean(EVER_REQUESTED, true).commit();
    }

    private static Intent permissionEditor(Context context) {
        return new Intent("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Tells the callback true when MIUI keeps the app from starting activities from the background.
     */
    public void startCheckingLong(Context context, ITypedCallback<Boolean> callback) {
        boolean restricted;
        try {
            AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(appOps, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
            restricted = !Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (Exception ex) {
            restricted = false;
        }
        callback.onSucceed(restricted);
    }

    /**
     * Asks the user, in a notification that opens MIUI's permission screen for the app, to allow it.
     */
    public void showNotificationXiaomiRestriction(Context context, boolean autoCancel) {
        Intent permissions = permissionEditor(context);
        Notification notification = new Notification.Builder(context, "org.fenberex.dialmyapp.app.ringer_channel")
                .setContentTitle(context.getString(Strings.app_name_notification))
                .setContentText(context.getString(Strings.xiaomi_restriction))
                .setSmallIcon(Drawables.dma_transparent_icon)
                .setAutoCancel(autoCancel)
                .setContentIntent(PendingIntent.getActivity(context, 0, permissions, PendingIntent.FLAG_IMMUTABLE))
                .build();
        context.getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, notification);
    }
}
