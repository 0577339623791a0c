package org.fenberex.dialmyapp.activities;

import android.app.Activity;
import android.os.Bundle;

import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.company.CompanyProfileManager;

/**
 * Opens the profile named in the extra profile, for the app (DialMyAppModule.openProfile).
 */
public class LoadProfileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewProfileActivity.show(InjectingRef.getApplicationInstance(this).get(CompanyProfileManager.class),
                getIntent().getStringExtra("profile"), false, false, 0, "");
        finish();
    }
}
