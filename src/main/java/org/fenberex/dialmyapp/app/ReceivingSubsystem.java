/*
 * Lets a Subsystem register receivers by passing them, with one subsystem name or a list of names,
 * on to its ReceivingManager.
 */
package org.fenberex.dialmyapp.app;

import android.content.Context;

import java.util.List;

public class ReceivingSubsystem extends Subsystem {
    /**
     * The constructor does not set this, so it must be assigned before either registerReceiver
     * overload is called.
     */
    protected ReceivingManager receivingManager;

    public ReceivingSubsystem(Context context, String consumerName) {
        super(context, consumerName);
    }

    /**
     * Empty here, so calling it has no effect.
     */
    public void configureReceivers() {

    };

    public void registerReceiver(String subsystemName, Receiver receiver) {
        receivingManager.registerReceiver(subsystemName, receiver);
    }

    public void registerReceiver(List<String> subsystems, Receiver receiver) {
        receivingManager.registerReceiver(subsystems, receiver);
    }
}
