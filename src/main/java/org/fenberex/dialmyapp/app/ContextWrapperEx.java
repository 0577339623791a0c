package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.os.PowerManager;

public final class ContextWrapperEx {
    private ContextWrapperEx() {
    }

    public static PowerManager getPowerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }
}
