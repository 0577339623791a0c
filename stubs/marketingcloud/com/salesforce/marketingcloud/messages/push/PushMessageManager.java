package com.salesforce.marketingcloud.messages.push;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Stand-in for the Marketing Cloud SDK's push handling: its pushes carry the data key "_mc", and
 * handleMessage posts one as a notification with the push's title and alert.
 */
public final class PushMessageManager {
    private static final String MARKETING_CLOUD_KEY = "_mc";
    private static final String CHANNEL_ID = "Notifications";

    private final Context context;

    public PushMessageManager(Context context) {
        this.context = context;
    }

    public static boolean isMarketingCloudPush(RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey(MARKETING_CLOUD_KEY);
    }

    public boolean handleMessage(RemoteMessage remoteMessage) {
        if (!isMarketingCloudPush(remoteMessage)) {
            return false;
        }
        Map<String, String> data = remoteMessage.getData();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(data.get(MARKETING_CLOUD_KEY).hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("alert"))
                .setAutoCancel(true)
                .build());
        return true;
    }
}
