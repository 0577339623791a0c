package org.fenberex.dialmyapp.app;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the subsystems' receivers for broadcast actions at run time (CONNECTIVITY_ACTION, for
 * one, reaches no receiver declared in the manifest) and hands each broadcast to the receivers of
 * its action.
 */
public class ReceivingManager {
    private final BaseApplication application;
    private final AppReceiver appReceiver = new AppReceiver(this);
    private final Map<String, List<Receiver>> receiversByAction = new HashMap<>();

    public ReceivingManager(BaseApplication application) {
        this.application = application;
    }

    public synchronized void registerReceiver(String action, Receiver receiver) {
        List<Receiver> receivers = receiversByAction.get(action);
        if (receivers == null) {
            receivers = new ArrayList<>();
            receiversByAction.put(action, receivers);
            ContextCompat.registerReceiver(application, appReceiver, new IntentFilter(action),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        receivers.add(receiver);
    }

    public void registerReceiver(List<String> actions, Receiver receiver) {
        for (String action : actions)
            registerReceiver(action, receiver);
    }

    void dispatch(AppReceiver context, Intent intent) {
        List<Receiver> receivers;
        synchronized (this) {
            receivers = new ArrayList<>(receiversByAction.getOrDefault(intent.getAction(), new ArrayList<>()));
        }
        for (Receiver receiver : receivers)
            receiver.onReceive(this, context, intent);
    }
}
