package org.fenberex.dialmyapp.messages;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.Subsystem;

import messaging.MessageEvent;

/**
 * Where pushed messages go unless they name another service: each is posted as a MessageEvent for
 * the SDK's screens to show.
 */
public class MessageManager extends Subsystem {
    public MessageManager(Context context) {
        super(context, "MessageManager");
    }

    @Override
    public void onMessage(JSONObject message) {
        EventBus.getDefault().post(new MessageEvent(this, message));
    }
}
