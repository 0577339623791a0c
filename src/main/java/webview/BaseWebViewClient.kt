/*
 * Base WebView client that reloads a blank page once, and routes each navigation first through an
 * optional interceptor and then through UrlHandler.
 */
package webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class BaseWebViewClient : WebViewClient() {

    interface UrlOverrideCallback {
        fun shouldOverrideUrl(url: String): Boolean
    }

    private var urlInterceptor: UrlOverrideCallback? = null

    fun setShouldOverrideUrlLoading(shouldOverrideUrlLoading: UrlOverrideCallback) {
        urlInterceptor = shouldOverrideUrlLoading
    }

    /**
     * Set when a blank load triggered a reload, so a second blank load finishes normally instead
     * of reloading again.
     */
    private var reloadedBlankPage = false

    override fun onPageFinished(view: WebView?, url: String?) {
        if (view != null && view.contentHeight == 0 && !reloadedBlankPage) {
            reloadedBlankPage = true
            view.reload()
        } else {
            reloadedBlankPage = false
            super.onPageFinished(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request yields the string "null" here, not a null url.
        val url = request?.url.toString()
        // The interceptor is asked first; otherwise UrlHandler decides for non-http URLs, and true
        // stops WebView from loading the URL itself.
        return urlInterceptor != null && urlInterceptor!!.shouldOverrideUrl(url)
                || view != null && UrlHandler.shouldOverrideWebUrl(view, url)
    }

}
