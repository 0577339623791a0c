package org.fenberex.dialmyapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the SDK's map screen (no map is drawn here): the place to pick is typed as latitude
 * and longitude (extras of the same names fill them in), and Pick broadcasts it to the app as
 * ACTION_COORDINATES_SELECTED, as the map's pick does.
 */
public class MapsActivity extends Activity {
    public static final String ACTION_COORDINATES_SELECTED = "ACTION_COORDINATES_SELECTED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText latitude = new EditText(this);
        final EditText longitude = new EditText(this);
        latitude.setText(getIntent().getStringExtra("latitude"));
        longitude.setText(getIntent().getStringExtra("longitude"));
        Button pick = new Button(this);
        pick.setText("Pick");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent(ACTION_COORDINATES_SELECTED).setPackage(getPackageName())
                        .putExtra("latitude", Double.parseDouble(latitude.getText().toString()))
                        .putExtra("longitude", Double.parseDouble(longitude.getText().toString())));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(latitude);
        layout.addView(longitude);
        layout.addView(pick);
        setContentView(layout);
    }
}
