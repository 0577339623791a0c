package org.fenberex.dialmyapp.util;

import android.content.Context;
import android.preference.PreferenceManager;

import settings.Defaults;

/**
 * The user's answer on sending private information (names, emails) with the contact data; it is
 * the preference that ContactInfo reads.
 */
public final class RequestSendPrivateInfoHelper {
    public static final String SEND_PRIVATE_INFO = "DMA_SEND_PRIVATE_INFO";

    private RequestSendPrivateInfoHelper() {
    }

    public static void setSendPrivateInfoValue(Context context, Boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SEND_PRIVATE_INFO, Boolean.TRUE.equals(value)).commit();
    }

    public static boolean isSendPrivateInfoApproved(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SEND_PRIVATE_INFO, Defaults.SEND_PRIVATE_INFO);
    }
}
