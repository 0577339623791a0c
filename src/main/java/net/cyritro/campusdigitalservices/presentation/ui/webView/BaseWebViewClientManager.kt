/*
 * Retries a page once when it finishes with zero content height, and lets WebViewLoadUrl decide
 * which link clicks leave the WebView.
 */
package net.cyritro.campusdigitalservices.presentation.ui.webView

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class BaseWebViewClientManager : WebViewClient()  {
    /**
     * A blank finish sets the flag and reloads; a second blank finish clears it and passes on, so
     * each blank load gets one retry.
     */
    private var reloadedBlankPage = false

    override fun onPageFinished(view: WebView?, url: String?) {
        if (view?.contentHeight == 0 && !reloadedBlankPage){ reloadedBlankPage = true; view.reload() }
        else { reloadedBlankPage = false; super.onPageFinished(view, url) }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        // True means WebViewLoadUrl consumed the link; otherwise the base class decides.
        val handled = view != null && with(WebViewLoadUrl) { view.shouldOverrideUrlLoadingWithCheck(url) }
        return if (handled) { true } else { super.shouldOverrideUrlLoading(view, request) }
    }

    /**
     * The String overload bypasses WebViewLoadUrl.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean = super.shouldOverrideUrlLoading(webView, url)

}
