package org.fenberex.dialmyapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.company.CompanyProfileManager;

import profiles.CompanyProfile;

/**
 * The chat with a company: shows whom it is with (the profile's title, else the name given).
 */
public class ViewChatActivity extends Activity {
    public static void show(CompanyProfileManager companyProfileManager, String name) {
        BaseApplication application = companyProfileManager.getApplication();
        CompanyProfile profile = companyProfileManager.getProfileByName(name);
        application.startActivity(new Intent(application, ViewChatActivity.class)
                .putExtra("title", profile == null ? name : profile.json.optString("title", name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("title"));
        setContentView(text);
    }
}
