package org.fenberex.dialmyapp.app;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.apache.cordova.CordovaActivity;
import org.fenberex.dialmyapp.webview.PlatformWebViewClient;

import resources.ResourceIds;

/**
 * The SDK's Cordova activity. Its page (res/xml/config.xml, which registers UiPlugin) loads under
 * the progress bar progress1 until the page's script tells UiPlugin it is ready.
 */
public class AppAwareActivity extends CordovaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }

    @Override
    protected void createViews() {
        super.createViews();
        ProgressBar progress = new ProgressBar(this);
        progress.setId(ResourceIds.progress1);
        addContentView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        PlatformWebViewClient.showLoading(appView.getView());
    }

    public void showAbout(String title, String text) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
