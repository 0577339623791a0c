/*
 * Sorts a URL and either loads it in the WebView or hands it to another app through an intent.
 * loadUrlWithCheck serves direct loads and shouldOverrideUrlLoadingWithCheck serves navigation
 * callbacks. Both try handlers in the same order: PDF, http or https, then tel, sms, mailto and
 * geo, then intent and android-app links, then any other scheme. Handlers start activities as a
 * side effect and report through their Boolean result whether the URL was dealt with; no state is
 * kept.
 */
package net.cyritro.campusdigitalservices.presentation.ui.webView

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d
import java.util.Locale

object WebViewLoadUrl {
    private const val DEEP_LINK_URL_SCHEME = ".+://.+"

    private const val TAG = "WebViewLoadUrl"
    private const val PDF = "pdf"

    private const val URL_GOOGLE_VIEWER = "https://docs.google.com/gview?embedded=true&url="

    private const val HTTPS_SCHEME = "https://"
    private const val HTTP_SCHEME = "http://"

    private const val SCHEME_SMS = "sms:"

    private const val INTENT_SCHEME = "intent://"
    private const val ANDROID_APP_SCHEME = "android-app://"
    private const val BROWSER_FALLBACK_URL = "browser_fallback_url"

    private fun handleCommonLink(view: WebView, url: String): Boolean {
        try {
            // WebView.SCHEME_GEO is the full prefix geo:0,0?q=, so other geo links fall through; a
            // missing app gives false.
            if (url.startsWith(WebView.SCHEME_TEL) || url.startsWith(SCHEME_SMS) || url.startsWith(WebView.SCHEME_MAILTO) || url.startsWith(WebView.SCHEME_GEO)) {
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                )
                return true
            }
        } catch (ignored: ActivityNotFoundException) {
        }
        return false
    }

    private fun handleDeepLink(view: WebView, url: String): Boolean {
        var result = false
        if (url.contains(Regex(DEEP_LINK_URL_SCHEME))) {
            val intent = Intent()
            // NEW_TASK lets the launch work from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            try {
                view.context.startActivity(intent)
                result = true
            } catch (ignored: ActivityNotFoundException) {
            }
        }
        return result
    }

    private fun handleIntentUrl(view: WebView, url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }

        val isIntentUrl = url.startsWith(INTENT_SCHEME)
        val isAndroidApp = url.startsWith(ANDROID_APP_SCHEME)

        return if (!isIntentUrl && !isAndroidApp) {
            false
        } else {
            //check intent fallback url
            if (isIntentUrl) {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // A link carrying S.browser_fallback_url in its Intent section loads that URL in
                // this WebView instead of launching an app.
                val fallbackUrl = intent.getStringExtra(BROWSER_FALLBACK_URL)
                if (fallbackUrl != null) {
                    view.loadUrl(fallbackUrl)
                    return true
                }
            }

            //try to jump app
            toOtherApp(view, url, if (isIntentUrl) {
                Intent.URI_INTENT_SCHEME
            } else {
                Intent.URI_ANDROID_APP_SCHEME
            })
        }
    }

    private fun handlePDFUrl(view: WebView, url: String): Boolean {
        var isPdf = false
        // Only the path is tested, so a query is ignored: a.pdf?x=1 counts as a PDF and the
        // whole-URL check below sends it to the browser, while plain a.pdf goes to the embedded
        // viewer.
        if (Uri.parse(url).path.orEmpty().lowercase(Locale.ROOT).endsWith(".$PDF")) {
            isPdf = true
            if (url.lowercase(Locale.ROOT).trim().endsWith(PDF)) {
                // Encoding keeps the PDF URL's own ? and & from merging into the viewer's query.
                view.loadUrl(URL_GOOGLE_VIEWER + Uri.encode(url))
            } else {
                openBrowser(view, url)
            }
        }
        return isPdf
    }

    private fun handleURLNormal(url: String): Boolean {
        return url.startsWith(HTTPS_SCHEME) || url.startsWith(HTTP_SCHEME)
    }

    private fun openBrowser(view: WebView, url: String) {
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        view.context.startActivity(myIntent)
    }

    private fun toOtherApp(view: WebView, url: String, scheme: Int): Boolean =
        try {
            val packageManager: PackageManager = view.context.packageManager

            val intent: Intent = Intent.parseUri(url, scheme)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // With component and selector cleared, the parsed URI cannot name its target;
            // resolution goes by action, data and the browsable category.
            intent.component = null
            intent.selector = null
            // Launches only if some activity resolves; otherwise, or on any throwable such as a
            // malformed URI, returns false so the caller tries the next handler.
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                view.context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (ignore: Throwable) {
            false
        }

    fun WebView.loadUrlWithCheck(url: String, headers: Map<String, String>? = null) {
        if (handlePDFUrl(this, url)) {
            LogCat.d(TAG, "handlePDFUrl")
        } else {
            // The first branch that returns true wins; when none does, nothing is loaded. Headers
            // reach only the http or https load.
            when {
                handleURLNormal(url) -> {
                    LogCat.d(TAG, "handleURLNormal")
                    headers?.let { this.loadUrl(url, it) } ?: this.loadUrl(url)
                }

                handleCommonLink(this, url) -> {
                    LogCat.d(TAG, "handleCommonLink")
                }

                handleIntentUrl(this, url) -> {
                    LogCat.d(TAG, "handleIntentUrl")
                }

                handleDeepLink(this, url) -> {
                    LogCat.d(TAG, "handleDeepLink")
                }
            }
        }
    }

    fun WebView?.shouldOverrideUrlLoadingWithCheck(url: String?, default: Boolean? = true): Boolean {
        return if (this != null && url != null){
            handlePDFUrl(this, url) || !handleURLNormal(url) && (handleCommonLink(this, url) || handleIntentUrl(this, url) || handleDeepLink(this, url) || default == true)
        } else {
            // A null view or url leaves loading to the WebView.
            false
        }
    }


}
