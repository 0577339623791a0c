/*
 * A subsystem that forwards receiver registrations, by single subsystem name or by list, to the
 * application's shared receiving manager.
 */
package org.fenberex.dialmyapp.app;

import android.content.Context;

import java.util.List;

public class ReceivingSubsystem extends Subsystem {
    /**
     * The application's, which both registerReceiver overloads delegate to.
     */
    protected ReceivingManager receivingManager = application.receivingManager;

    /**
     * The receivingManager initializer runs only after this super call returns, so it reads the
     * application's manager once, at that point.
     */
    public ReceivingSubsystem(Context context, String consumerName) {
        super(context, consumerName);
    }

    /**
     * Does nothing here.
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
