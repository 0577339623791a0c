package org.fenberex.dialmyapp.webview;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The SDK's page stays hidden while it loads, until its script says it is ready.
 */
public final class PlatformWebViewClient {
    private static WeakReference<View> loading = new WeakReference<>(null);

    private PlatformWebViewClient() {
    }

    /**
     * Hides page until hideLoading.
     */
    public static void showLoading(View page) {
        page.setVisibility(View.INVISIBLE);
        loading = new WeakReference<>(page);
    }

    public static void hideLoading() {
        View page = loading.get();
        if (page != null)
            page.setVisibility(View.VISIBLE);
    }
}
