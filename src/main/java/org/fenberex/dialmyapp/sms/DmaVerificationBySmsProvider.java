package org.fenberex.dialmyapp.sms;

import android.content.Context;

/**
 * The user's phone number once a verification SMS has confirmed it.
 */
public final class DmaVerificationBySmsProvider {
    public static final String VERIFIED_NUMBER = "dma_verified_number";

    private DmaVerificationBySmsProvider() {
    }

    /**
     * "" while no number has been verified.
     */
    public static String getVerifiedNumber(Context context) {
        return context.getSharedPreferences("DialMyApp", Context.MODE_PRIVATE).getString(VERIFIED_NUMBER, "");
    }
}
