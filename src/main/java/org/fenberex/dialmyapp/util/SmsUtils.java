package org.fenberex.dialmyapp.util;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

public final class SmsUtils {
    private SmsUtils() {
    }

    /**
     * Sends body to the number to, in as many parts as it takes, on the SMS subscription the user
     * chose. The locale is the one the page
     * wrote the text in; the message goes as it is.
     */
    public static void sendSMS(Context context, String to, String body, String locale) {
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSmsSubscriptionId());
        smsManager.sendMultipartTextMessage(to, null, smsManager.divideMessage(body), null, null);
    }
}
