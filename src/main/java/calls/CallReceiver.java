package calls;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.AppAware;
import org.fenberex.dialmyapp.app.AppReceiver;
import org.fenberex.dialmyapp.app.Receiver;
import org.fenberex.dialmyapp.app.ReceivingManager;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.phone.PhoneManager;

import events.CallEvent;

/**
 * Base of the SDK's call receivers, which PhoneManager registers for phone state changes. Each
 * change that the receiver allows reaches its handleMessage on the main thread as message 0, whose
 * obj is the application and whose data holds the call: contact_point (its number), state,
 * duration and, when a kept company profile has that phone, "profile json", url and hangup_call.
 */
public abstract class CallReceiver extends AppAware implements Receiver {
    protected final TelephonyManager telephonyManager;
    protected final TelecomManager callController;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            CallReceiver.this.handleMessage(msg, this);
        }
    };

    public CallReceiver(PhoneManager phoneManager, String name) {
        super(phoneManager.getApplication(), name);
        telephonyManager = application.getSystemService(TelephonyManager.class);
        callController = application.getSystemService(TelecomManager.class);
    }

    public abstract boolean isPersistent();

    public abstract String getNumber(CallEvent call);

    public abstract boolean isAllowed(CallEvent call);

    public abstract void handleMessage(Message msg, Handler handler);

    public abstract String getPhoneNumber(Intent intent);

    public abstract int getReceiverType();

    @Override
    public void onReceive(ReceivingManager receivingManager, AppReceiver app, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        long duration = intent.getLongExtra("duration", 0L);
        CallEvent call = new CallEvent(state, getPhoneNumber(intent), duration);
        if (!isAllowed(call))
            return;
        String number = getNumber(call);
        Bundle data = new Bundle();
        data.putString("contact_point", number);
        data.putString("state", state);
        data.putLong("duration", duration);
        JSONObject profile = profileOf(number);
        if (profile != null) {
            data.putString("profile json", profile.toString());
            data.putString("url", profile.optString("url", null));
            data.putBoolean("hangup_call", profile.optBoolean("hangup_call"));
        }
        Message msg = handler.obtainMessage(0, 0, 0, application);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    private JSONObject profileOf(String number) {
        for (Object kept : application.get(CompanyProfileManager.class).profiles.getAll().values()) {
            try {
                JSONObject profile = new JSONObject(String.valueOf(kept));
                if (number != null && number.equals(profile.optString("phone")))
                    return profile;
            } catch (Exception ex) {
                e(ex);
            }
        }
        return null;
    }

    /**
     * Tells the SDK's parts of the call, as a CallEvent on the event bus.
     */
    public void processMessage(Message msg) {
        Bundle data = msg.getData();
        EventBus.getDefault().post(new CallEvent(data.getString("state"), data.getString("contact_point"), data.getLong("duration")));
    }
}
