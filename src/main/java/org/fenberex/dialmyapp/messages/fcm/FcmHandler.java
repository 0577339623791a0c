package org.fenberex.dialmyapp.messages.fcm;

import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.app.ProcessPushDataWorker;
import org.fenberex.dialmyapp.app.StartActivityWorker;
import org.fenberex.dialmyapp.messages.GCMManager;

/**
 * Takes the app's pushes and push tokens. A DialMyApp push carries its data under
 * "dma_library_data": an "action" (with "profiles" and "full") for ProcessPushDataWorker, an
 * "activity" intent URI for StartActivityWorker, and "message" / "messages" for GCMManager.
 */
public final class FcmHandler {
    public interface OnSubscribePushesListener {
        void onError();

        void onSuccess();
    }

    private static final String PUSH_KEY = "dma_library_data";

    private FcmHandler() {
    }

    /**
     * message: the push's data as the app hands it on, as JSON or as a map's toString().
     */
    public static void onNewMessageReceived(Context context, String message) {
        int key = message == null ? -1 : message.indexOf(PUSH_KEY);
        int start = key < 0 ? -1 : message.indexOf('{', key);
        if (start < 0)
            return;
        JSONObject data;
        try {
            data = (JSONObject) new JSONTokener(message.substring(start)).nextValue();
        } catch (Exception ex) {
            BaseApplication.e("not a DialMyApp push: " + ex);
            return;
        }
        String action = data.optString("action");
        if (!action.isEmpty()) {
            Intent intent = new Intent(action).putExtra("full", data.optBoolean("full"));
            if (data.has("profiles"))
                intent.putExtra("profiles", data.optString("profiles"));
            enqueue(context, ProcessPushDataWorker.class, "intentString", intent.toUri(Intent.URI_INTENT_SCHEME));
        }
        String activity = data.optString("activity");
        if (!activity.isEmpty())
            enqueue(context, StartActivityWorker.class, "activityIntentString", activity);
        BaseApplication application = InjectingRef.getApplicationInstance(context);
        if (application != null) {
            GCMManager gcmManager = application.get(GCMManager.class);
            gcmManager.dispatchMessage(data.optJSONObject("message"));
            gcmManager.dispatchMessages(data.optJSONArray("messages"));
        }
    }

    /**
     * Keeps the token as the push registration for GCMManager to report. senderId is the FCM sender
     * the token is for, null for the app's own.
     */
    public static void onTokenReceived(Context context, String token, String senderId, OnSubscribePushesListener listener) {
        BaseApplication application = InjectingRef.getApplicationInstance(context);
        if (application == null) {
            if (listener != null)
                listener.onError();
            return;
        }
        application.preferences.putString("REGISTRATION_ID", token);
        GCMManager.triggerReport(application.get(GCMManager.class));
        if (listener != null)
            listener.onSuccess();
    }

    private static void enqueue(Context context, Class<? extends ListenableWorker> worker, String key, String value) {
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(worker)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(new Data.Builder().putString(key, value).build()).build());
    }
}
