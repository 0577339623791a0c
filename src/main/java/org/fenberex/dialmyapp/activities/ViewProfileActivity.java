package org.fenberex.dialmyapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.company.CompanyProfileManager;

import profiles.CompanyProfile;

/**
 * Shows a company profile, fetched first when it isn't kept, and posts a ProfileEvent: SUCCESS
 * once it shows, ERROR when there is no such profile.
 */
public class ViewProfileActivity extends Activity {
    public static void show(CompanyProfileManager companyProfileManager, String clientId, boolean add, boolean dial, int dialAction, String star) {
        BaseApplication application = companyProfileManager.getApplication();
        application.startActivity(new Intent(application, ViewProfileActivity.class).putExtra("profile", clientId)
                .putExtra("add", add).putExtra("dial", dial).putExtra("dialAction", dialAction).putExtra("star", star)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String name = getIntent().getStringExtra("profile");
        final CompanyProfileManager profiles = InjectingRef.getApplicationInstance(this).get(CompanyProfileManager.class);
        profiles.execute(new Runnable() {
            @Override
            public void run() {
                if (profiles.getProfileByName(name) == null)
                    profiles.checkProfiles(new JSONArray().put(name), false);
                final CompanyProfile profile = profiles.getProfileByName(name);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(profile);
                    }
                });
            }
        });
    }

    private void show(CompanyProfile profile) {
        if (profile == null) {
            EventBus.getDefault().post(new ProfileEvent(ProfileEvent.ERROR));
            finish();
            return;
        }
        TextView text = new TextView(this);
        text.setText(profile.json.optString("title") + "\n" + profile.json.optString("phone") + "\n" + getIntent().getStringExtra("star"));
        setContentView(text);
        EventBus.getDefault().post(new ProfileEvent(ProfileEvent.SUCCESS));
    }

    public static class ProfileEvent {
        public static final int SUCCESS = 1;
        public static final int ERROR = 2;
        private final int type;

        public ProfileEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
