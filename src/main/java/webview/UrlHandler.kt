package webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView

import app.network.Log
import app.network.logError

import java.util.Locale

object UrlHandler {

    fun WebView.handleDownload(
        mimeType: String?,
        contentDisposition: String?,
        url: String
    ): Boolean {
        // An attachment disposition wins over the MIME type; for example, "attachment;
        // filename=a.pdf" opens externally even for application/pdf.
        if (contentDisposition != null && contentDisposition.contains("attachment")) {
            openExternal(this, url)
            return true
        } else if ("application/pdf" == mimeType) {
            // The URL is lowercased and trimmed, so " FILE.PDF " also matches; it is shown in an
            // embedded online viewer, with the URL encoded as a parameter.
            if (url.lowercase(Locale.ROOT).trim().endsWith("pdf")) {
                Log.logError("WebViewLoadUrl", "application/pdf Open Google Viewer")
                loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}")
            } else if (url.startsWith("blob:")) {
                Log.logError("WebViewLoadUrl", "application/pdf Download BLOB")
            } else {
                Log.logError("WebViewLoadUrl", "application/pdf Open Browser")
                openExternal(this, url)
            }
            return true
        } else if ("application/octet-stream" == mimeType) {
            Log.logError("WebViewLoadUrl", "application/octet-stream")
            openExternal(this, url)
            return true
        }
        return false
    }

    private fun handleSpecialScheme(view: WebView, url: String): Boolean {
        // Only the tel, sms, mailto and geo prefixes are handled; an intent with no app to receive
        // it falls through as false.
        if (url.startsWith(WebView.SCHEME_TEL) || url.startsWith("sms:") || url.startsWith(WebView.SCHEME_MAILTO)
            || url.startsWith(WebView.SCHEME_GEO)
        ) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                view.context.startActivity(intent)
                return true
            } catch (ignored: ActivityNotFoundException) {
            }
        }
        return false
    }

    private fun handleDeepLink(view: WebView, url: String): Boolean {
        if (Regex(".+://.+").matches(url)) {
            try {
                val intent = Intent()
                // NEW_TASK lets view.context start the activity even when that context is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.action = Intent.ACTION_VIEW
                intent.setData(Uri.parse(url))
                view.context.startActivity(intent)
                return true
            } catch (ignored: ActivityNotFoundException) {}
        }
        return false
    }

    private fun handleIntentUrl(view: WebView, url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val isIntent = url.startsWith("intent://")
        val isAndroidApp = url.startsWith("android-app://")
        if (isIntent || isAndroidApp) {
            if (isIntent) {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // A browser_fallback_url extra is loaded inside the WebView instead of starting
                // any app.
                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                if (fallbackUrl != null) {
                    view.loadUrl(fallbackUrl)
                    return true
                }
            }
            return startIntentUrl(view, url, if (isIntent) Intent.URI_INTENT_SCHEME else Intent.URI_ANDROID_APP_SCHEME)
        }
        return false
    }

    private fun startIntentUrl(view: WebView, url: String, intentFlag: Int): Boolean {
        return try {
            // The parsed intent is rebuilt as a plain browsable VIEW: the component and selector
            // from the URL are dropped, so it resolves only by its data and the BROWSABLE
            // category.
            val intent = Intent.parseUri(url, intentFlag)
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            // Clears every URI-grant flag the URL may set, so the started app gets no URI
            // permissions through this intent.
            intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
            view.context.startActivity(intent)
            true
        } catch (ignored: Throwable) {
            false
        }
    }

    fun openExternal(view: WebView, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A chooser with an empty title is always shown; the case where no app can handle the
            // URL is ignored.
            val appChooserIntent = Intent.createChooser(intent, "")
            appChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(appChooserIntent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    private fun isHttpUrl(url: String): Boolean {
        return url.startsWith("https://") || url.startsWith("http://") || url.startsWith("file://")
    }

    /**
     * If no handler matches, nothing is loaded or started.
     */
    fun WebView.handleUrl(url: String, headers: Map<String, String>?) {
        if (isHttpUrl(url)) {
            Log.logError("WebViewLoadUrl", "handleURLNormal")
            if (headers != null) {
                // Headers are sent only for http, https and file URLs.
                loadUrl(url, headers)
            } else {
                loadUrl(url)
            }
        } else if (handleSpecialScheme(this, url)) {
            Log.logError("WebViewLoadUrl", "handleCommonLink")
        } else if (handleIntentUrl(this, url)) {
            Log.logError("WebViewLoadUrl", "handleIntentUrl")
        } else if (handleDeepLink(this, url)) {
            Log.logError("WebViewLoadUrl", "handleDeepLink")
        }
    }

    fun shouldOverrideWebUrl(view: WebView?, url: String?, shouldOpenExternal: Boolean? = true): Boolean {
        // True means WebView must not load the URL. The handlers start activities as a side effect
        // of this check. With shouldOpenExternal at its default of true, every non-null, non-http
        // URL returns true even when no handler started an app. Passing false makes the result
        // depend on a handler succeeding.
        return view != null && url != null && !isHttpUrl(url)
                && (handleSpecialScheme(view, url)
                || (handleIntentUrl(view, url)
                || (handleDeepLink(view, url)
                || shouldOpenExternal == true)))
    }

}
