package org.fenberex.dialmyapp.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The one broadcast receiver the SDK registers at run time; it hands each broadcast to the
 * ReceivingManager.
 */
public class AppReceiver extends BroadcastReceiver {
    private final ReceivingManager receivingManager;

    public AppReceiver(ReceivingManager receivingManager) {
        this.receivingManager = receivingManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        receivingManager.dispatch(this, intent);
    }
}
