package events;

import android.telephony.TelephonyManager;

/**
 * A phone state change as the call receivers see it: the call's number, and whether it has ended
 * (idle) after being answered or missed (no off-hook time, so no duration).
 */
public class CallEvent {
    private final String state;
    private final String number;
    private final long duration;

    public CallEvent(String state, String number, long duration) {
        this.state = state;
        this.number = number;
        this.duration = duration;
    }

    public String getCallNumber() {
        return number;
    }

    public String getIncomingNumber() {
        return TelephonyManager.EXTRA_STATE_RINGING.equals(state) ? number : null;
    }

    public boolean isFinished() {
        return TelephonyManager.EXTRA_STATE_IDLE.equals(state) && duration > 0;
    }

    public boolean isMissed() {
        return TelephonyManager.EXTRA_STATE_IDLE.equals(state) && duration <= 0;
    }
}
