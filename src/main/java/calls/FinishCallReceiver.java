package calls;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.fenberex.dialmyapp.app.AppReceiver;
import org.fenberex.dialmyapp.app.ReceivingManager;
import org.fenberex.dialmyapp.app.WakeUpServiceJob;
import org.fenberex.dialmyapp.phone.PhoneManager;
import org.fenberex.dialmyapp.util.preferences.PreferencesHolder;

import events.CallEvent;

/**
 * Handles the end of a call. Receiver type 2 covers finished or missed calls and derives a call
 * duration from the stored off-hook time.
 */
public class FinishCallReceiver extends CallReceiver {
    // Cleared while a call is ringing so that the following idle state is skipped once
    public boolean wasRinging = true;

    public FinishCallReceiver(PhoneManager phoneManager) {
        super(phoneManager, "FinishCallReceiver");
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public String getNumber(CallEvent call) {
        return call.getCallNumber();
    }

    @Override
    public boolean isAllowed(CallEvent call) {
        // Finished or missed calls pass. A call still in progress is rejected.
        if (call.isFinished()) {
            return true;
        }

        return call.isMissed();
    }

    @Override
    public void handleMessage(Message msg, Handler handler) {
        processMessage(msg);
    }

    @Override
    public String getPhoneNumber(Intent intent) {
        return intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
    }

    @Override
    public int getReceiverType() {
        return 2;
    }

    @Override
    public void onReceive(ReceivingManager receivingManager, AppReceiver app, Intent intent) {
        final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        final String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

        i("onReceive, state=" + state + " phoneNumber=" + intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));

        // Clearing the flag here makes the next idle state with a number be skipped once.
        if (TelephonyManager.EXTRA_STATE_RINGING.equalsIgnoreCase(state)) {
            wasRinging = false;
        }

        // Without a number nothing is stored or forwarded, but the job below is still scheduled.
        if (!TextUtils.isEmpty(phoneNumber)) {
            final PreferencesHolder prefs = new PreferencesHolder(application
                    .getSharedPreferences("AbstractCallReceiverPreferences", Context.MODE_PRIVATE));

            if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                // The idle state right after ringing is swallowed once and the flag is reset. Such
                // a call never reaches super here.
                if (!wasRinging) {
                    wasRinging = true;
                    return;
                }

                // A stored value of 0 means no off-hook time was recorded. With off-hook at 1000
                // and idle at 61000 ms, duration is 60000 ms.
                final long prevTime = prefs.getLong("dma_lastOffHookKey", 0L);

                if (prevTime > 0) {
                    final long duration = System.currentTimeMillis() - prevTime;
                    intent.putExtra("duration", duration);

                    i("set duration to" + duration);
                }
                else {
                    i("duration cannot be calculated");
                }

                super.onReceive(receivingManager, app, intent);
            }

            // This must run after the idle branch has read the time. Any state other than off-hook
            // clears it, so the next call starts fresh.
            if (TelephonyManager.EXTRA_STATE_OFFHOOK.equalsIgnoreCase(state)) {
                prefs.putLong("dma_lastOffHookKey", System.currentTimeMillis());
            }
            else {
                prefs.putLong("dma_lastOffHookKey", 0L);
            }
        }

        // Runs for every broadcast, including ones with no number.
        WakeUpServiceJob.scheduleJob("StartProfileIfCallInProgress", application);
    }
}
