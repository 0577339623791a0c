package calls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.fenberex.dialmyapp.activities.IncomingCallActivity;
import org.fenberex.dialmyapp.app.AppReceiver;
import org.fenberex.dialmyapp.app.ContextWrapperEx;
import org.fenberex.dialmyapp.app.ReceivingManager;
import org.fenberex.dialmyapp.phone.PhoneManager;

import events.CallEvent;
import settings.Defaults;

/**
 * Handles ringing calls. Receiver type 1 polls the call state through the handler, then opens
 * IncomingCallActivity.
 */
public class IncomingCallReceiver extends CallReceiver {

    public IncomingCallReceiver(PhoneManager phoneManager) {
        super(phoneManager, "IncomingCallReceiver");
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public String getNumber(CallEvent call) {
        return call.getIncomingNumber();
    }

    @Override
    public boolean isAllowed(CallEvent call) {
        // Needs an incoming number and a call that has not finished.
        if (TextUtils.isEmpty(call.getIncomingNumber())) return false;

        return !call.isFinished();
    }

    /**
     * Forwards three extras from data. Any that are missing are passed as null.
     * FLAG_ACTIVITY_NEW_TASK is required because context need not be an Activity.
     */
    public void startIncomingCallActivity(Bundle data, Context context) {
        i("starting IncomingCallActivity");
        final Intent i = new Intent(context, IncomingCallActivity.class);
        i.putExtra("contact_point", data.getString("contact_point"));
        i.putExtra("url", data.getString("url"));
        i.putExtra("profile json", data.getString("profile json"));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    @Override
    public void handleMessage(Message msg, Handler handler) {
        final Context context = (Context) msg.obj;

        // State 0 polls, re-posting itself every 50 ms by default. Once idle or the screen is on,
        // it moves to state 1 after 700 ms by default. Both delays come from preferences.
        if (msg.what == 0) {
            final boolean isIdle = telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;

            i("Idle: " + isIdle);

            // Keep re-checking while a call is active and the screen is off
            if (isIdle || ContextWrapperEx.getPowerManager(context).isScreenOn()) {
                final Message msg1 = handler.obtainMessage(1, 0, 0, context);
                // The same data Bundle is carried to each posted message, so state 1 sees what the
                // first message held.
                msg1.setData(msg.getData());
                handler.sendMessageDelayed(msg1, application.getPreferences().getInt("DMA_HANDLER_DELAY_IDLE_DELAY_ICR", 700));
            } else {
                final Message msg1 = handler.obtainMessage(0, 0, 0, context);
                msg1.setData(msg.getData());
                handler.sendMessageDelayed(msg1, application.getPreferences().getInt("DMA_HANDLER_ANALYZE_DELAY_ICR", 50));
            }

        } else if (msg.what == 1) {
            final Bundle data = msg.getData();

            final String contactPoint = data.getString("contact_point");

            // && binds first: either a non-null contact point starting with "**", or the
            // hangup_call flag.
            if (contactPoint != null && contactPoint.startsWith("**") || data.getBoolean("hangup_call")) {
                application.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread. The activity below starts regardless, without
                        // waiting for this.
                        callController.endCall();
                    }
                });
            }

            startIncomingCallActivity(data, context);
        }
    }


    @Override
    public int getReceiverType() {
        return 1;
    }

    @Override
    public String getPhoneNumber(Intent intent) {
        return intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
    }

    @Override
    public void onReceive(ReceivingManager receivingManager, AppReceiver app, Intent intent) {
        final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        i("onReceive, state=" + state
                + " phoneNumber=" + intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                + " phoneNUmber1=" + intent.getStringExtra("android.intent.extra.PHONE_NUMBER"));

        try {
            // Any failure reading the preference is ignored and handling continues.
            if (application.getPreferences().getBoolean("dma_do_not_use_incoming_receiver", Defaults.DO_NOT_USE_INCOMING_RECEIVER)) {
                i("DO_NOT_USE_INCOMING_RECEIVER == true; stop INCOMING_RECEIVER");
                return;
            }
        } catch (Throwable e) {
        }

        // Only the ringing state is acted on. Other states end here without forwarding.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            // SDK above P (28) means API 29 and later. Without overlay permission the event is
            // dropped.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(application)) {
                i("android version is 10 or greater. Draw overlay permissions is not granted, quiting");
            }
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && !Settings.canDrawOverlays(application)) {
                i("android version is 9, xiaomi is manufacturer. Draw overlay permissions is not granted, quiting");
            }
            else {
                super.onReceive(receivingManager, app, intent);
            }
        }
    }
}
