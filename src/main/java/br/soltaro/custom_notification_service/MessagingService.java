/*
 * Handles incoming Firebase Cloud Messaging pushes and keeps a per-enrollment history of them in
 * device storage. In onMessageReceived, a message with a data payload and no dma_library_data key
 * is dropped if its title, body and alert are all blank; otherwise, unless its notificationType is
 * "reminder", it is appended as JSON under "@notification/" plus the stored "@matricula" value.
 * The message is then routed to the Marketing Cloud SDK, to FcmHandler, or shown as a local
 * notification with a badge update. Local display and badge changes happen only while the
 * "@silent-notification" flag reads true. A refreshed token is forwarded to FcmHandler.
 */
package br.soltaro.custom_notification_service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import adapters.RemoteMessageAdapter;

import br.soltaro.MainActivity;
import br.soltaro.device_storage.DeviceStorage;
import br.soltaro.notification_badge_count.NotificationBadgeCount;
import br.estacio.estaciomobile.R;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import androidx.core.app.NotificationCompat;

import models.Adapter;
import models.NotificationList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.messages.fcm.FcmHandler;

public class MessagingService extends FirebaseMessagingService {
    /**
     * Assigned on every onMessageReceived call; nothing in this class reads it afterwards.
     */
    public FirebaseAnalytics analytics;

    /**
     * Runs inside the requestSdk callback, so it may execute after onMessageReceived has returned.
     * When the flag is off, the Marketing Cloud message is neither handed to the SDK nor counted
     * in the badge.
     */
    private void handleMarketingCloudPush(RemoteMessage remoteMessage, ReactApplicationContext mReactContext, MarketingCloudSdk sdk) {
        if (isSilentNotificationEnabled()) {
            PushMessageManager pushMessageManager = sdk.getPushMessageManager();
            pushMessageManager.handleMessage(remoteMessage);

            // Badge becomes the count of active notifications plus one, e.g. two active gives a
            // badge of 3.
            int newBadge = NotificationBadgeCount.getNativeActiveNotifications(mReactContext) + 1;
            NotificationBadgeCount.setNativeNotificationBadgeCount(newBadge, mReactContext);
        }
    }

    public final String buildStoredNotifications(Adapter newNotification, DeviceStorage storage) {
        String storedNotifications = storage.get("@notification/" + storage.get("@matricula"));
        // No history yet, or an empty string: start a fresh list holding only the new
        // notification.
        if (storedNotifications == null || storedNotifications.isEmpty()) {
            return new NotificationList(storage.get("@matricula"), newNotification).toJson();
        }
        // A corrupt stored value parses to an empty list, so the earlier history is replaced by
        // just the new entry; a malformed entry alone is dropped.
        NotificationList notificationData = parseNotificationList(storedNotifications);
        // Guards against a list that comes back null, so the append below never fails on it.
        List<Adapter> notifications = notificationData.getNotificationList() != null ? notificationData.getNotificationList() : new ArrayList<>();
        notifications.add(newNotification);
        // The enrollment code is always overwritten with the current one, which also replaces the
        // "" a failed parse returns.
        notificationData.setEnrollmentCode(storage.get("@matricula"));
        notificationData.setNotificationList(notifications);
        return notificationData.toJson();
    }

    /**
     * True only when all three data fields are null or whitespace; a push carrying only an "alert"
     * is not empty.
     */
    public final boolean isEmptyMessage(RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        String alert = remoteMessage.getData().get("alert");

        boolean emptyTitle = title == null || title.trim().isEmpty();
        boolean emptyBody = body == null || body.trim().isEmpty();
        boolean emptyAlert = alert == null || alert.trim().isEmpty();

        return emptyTitle && emptyBody && emptyAlert;
    }

    /**
     * Missing flag is treated as enabled and persisted, so later calls read the stored value.
     */
    public final boolean isSilentNotificationEnabled() {
        DeviceStorage deviceStorage = new DeviceStorage(new ReactApplicationContext(getApplicationContext()));
        String value = deviceStorage.get("@silent-notification");
        if (value == null) {
            deviceStorage.set("@silent-notification", "true");
            return true;
        }
        // Boolean.parseBoolean is case-insensitive for "true" and returns false for anything else,
        // such as "yes" or "1".
        return Boolean.parseBoolean(value);
    }

    /**
     * "isNew" and "date" are required, and a missing one throws JSONException. "title" and
     * "message" are null when missing, as a push without them is saved; "link" is optional.
     */
    public final Adapter parseNotification(JSONObject notificationObject)
            throws JSONException {
        boolean isNew = notificationObject.getBoolean("isNew");
        String date = notificationObject.getString("date");
        String title = notificationObject.optString("title", null);
        String message = notificationObject.optString("message", null);

        if (notificationObject.has("link")) {
            String link = notificationObject.getString("link");
            return new Adapter(isNew, date, title, message, link);
        }
        return new Adapter(isNew, date, title, message);
    }

    /**
     * Expects an object with a string "enrollmentCode" and an array "notificationList"; if either
     * is missing or the text is not JSON, an empty list with code "" is returned instead of
     * throwing.
     */
    public final NotificationList parseNotificationList(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String enrollmentCode = jsonObject.getString("enrollmentCode");
            JSONArray notificationsArray = jsonObject.getJSONArray("notificationList");

            List<Adapter> notificationsList = new ArrayList<>();

            // A malformed entry is skipped, and the others are kept.
            for (int i = 0; i < notificationsArray.length(); i++) {
                try {
                    JSONObject notificationObject = notificationsArray.getJSONObject(i);
                    notificationsList.add(parseNotification(notificationObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return new NotificationList(enrollmentCode, notificationsList);
        } catch (JSONException e) {
            e.printStackTrace();
            // The caller replaces the "" code before storing, so this fallback never reaches
            // storage as-is.
            return new NotificationList("", new ArrayList<>());
        }
    }

    /**
     * Writes the rebuilt history back under the same key it was read from, then sets a
     * per-enrollment "newNotificationWarn" flag to "true".
     */
    public final void saveNotification(Adapter notification) {
        DeviceStorage deviceStorage = new DeviceStorage(new ReactApplicationContext(getApplicationContext()));
        String notifications = buildStoredNotifications(notification, deviceStorage);
        deviceStorage.set("@notification/" + deviceStorage.get("@matricula"), notifications);
        deviceStorage.set("@notification/newNotificationWarn/" + deviceStorage.get("@matricula"), "true");
    }

    public final void showNotification(RemoteMessage remoteMessage) {
        // The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative;
        // two notifications in the same millisecond share an id and the later replaces the
        // earlier.
        int notificationId = (int) System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        String redirect = remoteMessage.getData().get("redirect");
        String notificationType = remoteMessage.getData().get("notificationType");
        String campaignId = remoteMessage.getData().get("campaignId");

        Log.i("~#MessagingService", "showNotification ~ campaignId: " + campaignId);
        Log.i("~#MessagingService", "showNotification ~ remoteMessage.getData(): " + remoteMessage.getData());

        // The extras carry routing data to MainActivity; keys are added even when the payload
        // lacks them, with null values.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("notificationType", notificationType);
        intent.putExtra("redirect", redirect);
        intent.putExtra("campaignId", campaignId);

        if (intent.getExtras() != null) {
            Log.i("~#MessagingService", "showNotification ~ intent extras: " + intent.getExtras().keySet());
            Log.i("~#MessagingService", "showNotification ~ campaignId in extras: " + intent.getExtras().getString("campaignId"));
        } else {
            Log.i("~#MessagingService", "showNotification ~ intent extras are null");
        }

        // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP with
        // CLEAR_TOP reuses a running MainActivity, which then receives the intent through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of an earlier notification's intent. FLAG_IMMUTABLE states the
        // mutability that Android 12 and later require.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(getApplicationContext(), new Random().nextInt(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later the notification goes to the channel with id "Notifications"; the
        // system shows nothing if that channel does not exist.
        notificationManager.notify(notificationId,
                new NotificationCompat.Builder(getApplicationContext(), "Notifications")
                        .setContentTitle(title)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_large))
                        .setContentText(body)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setVibrate(new long[]{300L})
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .build());
    }

    /**
     * Order matters: filtering and saving happen before routing, so Marketing Cloud pushes without
     * a dma_library_data key are stored too, and reminders are routed and shown but not stored.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("~#MessagingService", "onMessageReceived ~ message ~ " + remoteMessage);
        analytics = FirebaseAnalytics.getInstance(this);
        RemoteMessageAdapter adapter = new RemoteMessageAdapter();

        ReactApplicationContext mReactContext = new ReactApplicationContext(getApplicationContext());

        // Notification-only messages carry no data map and are neither stored nor shown here.
        if (remoteMessage.getData().isEmpty()) {
            Log.i("~#MessagingService", "onMessageReceived ~ message.getData().isEmpty() ~ " + remoteMessage);
            return;
        }

        String notificationType = remoteMessage.getData().get("notificationType");

        //verificar se mensagem não é do do DMA
        if(!remoteMessage.getData().containsKey("dma_library_data")) {
            if (isEmptyMessage(remoteMessage)) {
                return;
            }
            if (!"reminder".equals(notificationType)) {
                saveNotification(adapter.toNotification(remoteMessage));
            }
        }

        // Marketing Cloud is checked first, so a message that is both a Marketing Cloud push and
        // carries dma_library_data goes only to the SDK.
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            Log.i("~#MessagingService", "onMessageReceived ~ isMarketingCloudPush ~ message ~ " + remoteMessage.getData());

            MarketingCloudSdk.requestSdk(sdk -> {
                handleMarketingCloudPush(remoteMessage, mReactContext, sdk);
            });
        }
        else if (remoteMessage.getData().containsKey("dma_library_data")) {
            Log.i("~#MessagingService", "onMessageReceived ~ isDMAMessage ~ message ~ " + remoteMessage.getData());
            // FcmHandler receives the data map as a single string built by Map.toString, not as
            // JSON.
            FcmHandler.onNewMessageReceived(getApplicationContext(), remoteMessage.getData().toString());
        }
        else {
            // When the flag is false, nothing is displayed and the badge is left unchanged,
            // although the message may already have been saved above.
            if (isSilentNotificationEnabled()) {
                showNotification(remoteMessage);

                int newBadge = NotificationBadgeCount.getNativeActiveNotifications(mReactContext) + 1;
                NotificationBadgeCount.setNativeNotificationBadgeCount(newBadge, mReactContext);
            }
            Log.i("~#MessagingService", "MessagingService ~ onMessageReceived ~ Custom onMessageReceived " + remoteMessage.getData());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.i("~#MessagingService", "onNewToken ~ token received");
        FcmHandler.onTokenReceived(getApplicationContext(), token, null, new FcmHandler.OnSubscribePushesListener() {
            @Override
            public void onError() {
                Log.i("~#MessagingService", "onTokenRefresh ~ onError");
            }

            @Override
            public void onSuccess() {
                Log.i("~#MessagingService", "onTokenRefresh ~ onSuccess");
            }
        });
    }
}
