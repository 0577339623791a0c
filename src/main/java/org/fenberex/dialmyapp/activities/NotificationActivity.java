package org.fenberex.dialmyapp.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.util.IconManager;

/**
 * A link opened with the app's icon: the page (extra url) under its company's icon (extra icon)
 * and name (extra title).
 */
public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final ImageView icon = new ImageView(this);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        WebView page = new WebView(this);
        layout.addView(icon);
        layout.addView(title);
        layout.addView(page);
        setContentView(layout);
        page.loadUrl(getIntent().getStringExtra("url"));
        String iconUrl = getIntent().getStringExtra("icon");
        if (iconUrl != null) {
            InjectingRef.getApplicationInstance(this).get(IconManager.class).getData(iconUrl, new ITypedCallback<Bitmap>() {
                @Override
                public void onSucceed(final Bitmap bitmap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            icon.setImageBitmap(bitmap);
                        }
                    });
                }
            });
        }
    }
}
