package org.fenberex.dialmyapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shown over a ringing call: who calls (the company profile's title, when the number has one),
 * the number (extra contact_point) and the profile's link (extra url).
 */
public class IncomingCallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String caller = "";
        try {
            String profile = getIntent().getStringExtra("profile json");
            caller = profile == null ? "" : new JSONObject(profile).optString("title");
        } catch (JSONException ignored) {
        }
        TextView text = new TextView(this);
        text.setText(caller + "\n" + getIntent().getStringExtra("contact_point") + "\n" + getIntent().getStringExtra("url"));
        setContentView(text);
    }
}
