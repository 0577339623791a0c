package org.fenberex.dialmyapp.sms;

import android.content.Context;

import org.fenberex.dialmyapp.app.BaseApplication;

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
        return BaseApplication.getPreferences(context).getString(VERIFIED_NUMBER, "");
    }
}
