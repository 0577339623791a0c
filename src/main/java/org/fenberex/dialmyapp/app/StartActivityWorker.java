package org.fenberex.dialmyapp.app;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.net.URISyntaxException;

import org.fenberex.dialmyapp.services.ActivityStarted;
import org.fenberex.dialmyapp.util.XiaomiUtils;

import res.Drawables;
import res.Strings;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Starts an activity from an intent URI, repeats the launch after 1800 ms and checks a Xiaomi
 * display restriction after 2500 ms. An ActivityStarted event cancels whatever is still pending.
 */
public class StartActivityWorker extends Worker {

    public Handler handler;

    public StartActivityWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @Override
    public Result doWork() {
        // Bound to the main looper, so the delayed callbacks run on the main thread after doWork
        // has returned.
        handler = new Handler(Looper.getMainLooper());

        EventBus.getDefault().register(this);

        BaseApplication.i("StartActivityWorker start");
        try {
            String intentUri = getInputData().getString("activityIntentString");
            BaseApplication.i("StartActivityWorker, intent=" + intentUri);

            if (intentUri != null) {
                Intent intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);

                getApplicationContext().startActivity(intent);

                scheduleXiaomiCheck();

                // This second launch is skipped only if onEvent clears the handler within 1800 ms.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BaseApplication.i("StartActivityWorker, repeat open Activity");
                        getApplicationContext().startActivity(intent);
                    }
                }, 1800);
            } else {
                // Paths that post no callbacks end with the same call onEvent makes.
                EventBus.getDefault().unregister(this);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
            BaseApplication.e("cannot startactivityworker " + t.toString());
            EventBus.getDefault().unregister(this);
        }
        return Result.success();
    }

    public final void scheduleXiaomiCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runXiaomiCheck(StartActivityWorker.this);
                // The last pending post has run: nothing is left for an ActivityStarted to cancel.
                EventBus.getDefault().unregister(StartActivityWorker.this);
            }
        }, 2500);
    }

    public static void runXiaomiCheck(StartActivityWorker startActivityWorker) {
        startActivityWorker.checkXiaomiRestriction();
    }

    /**
     * The check runs only when newInstance returns an instance and the notification is allowed.
     * The notification is shown only when the callback reports true, and exceptions are logged.
     */
    public final void checkXiaomiRestriction() {
        try {
            XiaomiUtils xiaomiUtils = XiaomiUtils.newInstance(getApplicationContext());
            if ((xiaomiUtils != null) && (xiaomiUtils.isAllowedDisplayRestrictionDetectedNotification(getApplicationContext()))) {
                xiaomiUtils.startCheckingLong(getApplicationContext(), (res)->{
                    if (res) {
                        xiaomiUtils.showNotificationXiaomiRestriction(getApplicationContext(),true);
                    }
                });
            }
        } catch(Exception e) {
            BaseApplication.i("StartActivityWorker: checkXiaomiRunFromBgRestriction " + e.getLocalizedMessage());
        }
    }

    @Override
    public ForegroundInfo getForegroundInfo() {
        BaseApplication.i("StartActivityWorker foreground info");
        Notification notification;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String ringerChannel = "org.fenberex.dialmyapp.app.ringer_channel";
            builder = new Notification.Builder(getApplicationContext(), ringerChannel);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        notification = builder
                .setContentTitle(getApplicationContext().getString(Strings.app_name_notification))
                .setContentText("")
                .setSmallIcon(Drawables.dma_transparent_icon)
                .setWhen(System.currentTimeMillis())
                .build();
        // Id 1 differs from the 91 used by ProcessPushDataWorker.
        return new ForegroundInfo(1, notification);
    }

    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync(){
        BaseApplication.i("StartActivityWorker foreground info async");
        return Futures.immediateFuture(getForegroundInfo());
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler, which covers both
     * the repeated launch and the Xiaomi check.
     */
    @Subscribe
    public void onEvent(ActivityStarted event) {
        BaseApplication.i("StartActivityWorker open activity event received, stopping");
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
