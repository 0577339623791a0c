package org.fenberex.dialmyapp.messages;

import android.content.Context;

import org.json.JSONObject;
import org.fenberex.dialmyapp.activities.PopupActivity;
import org.fenberex.dialmyapp.app.Subsystem;
import org.fenberex.dialmyapp.company.CompanyProfileManager;

import messaging.MessageEvent;

/**
 * Where pushed messages go unless they name another service: each is shown in a PopupActivity.
 */
public class MessageManager extends Subsystem {
    public MessageManager(Context context) {
        super(context, "MessageManager");
    }

    @Override
    public void onMessage(JSONObject message) {
        PopupActivity.show(application.get(CompanyProfileManager.class), new MessageEvent(this, message));
    }
}
