package org.fenberex.dialmyapp.app;

import android.content.Intent;

/**
 * Told of each broadcast it is registered for with ReceivingManager.
 */
public interface Receiver {
    void onReceive(ReceivingManager receivingManager, AppReceiver context, Intent intent);
}
