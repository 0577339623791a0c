package org.fenberex.dialmyapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.company.CompanyProfileManager;

import messaging.MessageEvent;

/**
 * Shows a pushed message: its title and text.
 */
public class PopupActivity extends Activity {
    public static void show(CompanyProfileManager companyProfileManager, MessageEvent event) {
        BaseApplication application = companyProfileManager.getApplication();
        application.startActivity(new Intent(application, PopupActivity.class)
                .putExtra("message", String.valueOf(event.getMessage())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        try {
            JSONObject message = new JSONObject(getIntent().getStringExtra("message"));
            text.setText(message.optString("title") + "\n" + message.optString("text"));
        } catch (JSONException ex) {
            BaseApplication.e("no message to show: " + ex);
        }
        setContentView(text);
    }
}
