/*
 * WebView client that writes a redirect URL and a security token into the page's localStorage when
 * a page starts loading, if injectOnStart is set. When the page finishes, it reads both keys back
 * and logs the results through companion callbacks. The blank-page retry and URL routing come from
 * BaseWebViewClient through super calls.
 */
package webview

import android.graphics.Bitmap
import android.webkit.WebView

import org.json.JSONObject

import app.network.Log
import app.network.logError

class LocalStorageClient(
    private val injectOnStart: Boolean,
    val securityToken: String?,
    val redirectUrl: String?
) :  BaseWebViewClient()  {

    fun clearLocalStorage(webView: WebView) {
        webView.evaluateJavascript("""window.localStorage.clear();""".trimMargin(), ::onClearStorageResult)
    }

    /**
     * Each non-null value is written under its fixed key; a null value leaves that key untouched.
     */
    fun injectLocalStorage(view: WebView?) {
        if (view != null) {
            if (redirectUrl != null) {
                // JSONObject.quote turns the value into a quoted, escaped JS string literal, e.g.
                // a"b becomes "a\"b", so quotes in the value stay inside the string.
                val js = String.format("window.localStorage.setItem('%s', %s);", "x-redirect-url", JSONObject.quote(redirectUrl))
                view.evaluateJavascript(js, ::onRedirectUrlSaved)
            }
            if (securityToken != null) {
                val js = String.format("window.localStorage.setItem('%s', %s);", "x-security-token", JSONObject.quote(securityToken))
                view.evaluateJavascript(js, ::onSecurityTokenSaved)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Both reads run asynchronously; their results reach the companion callbacks after this
        // method returns.
        view?.evaluateJavascript("""window.localStorage.getItem('x-security-token');""".trimMargin(), ::onSecurityTokenRead)
        view?.evaluateJavascript("""window.localStorage.getItem('x-redirect-url');""".trimMargin(), ::onRedirectUrlRead)
        // super may reload a blank page, which runs this client's start and finish steps again,
        // including injection.
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Injection runs before super on every page start, including a reload from the blank-page
        // retry.
        if (injectOnStart) {
            injectLocalStorage(view)
        }
        super.onPageStarted(view, url, favicon)
    }

    companion object {
        fun onClearStorageResult(value: String?) {
            if (value != null) {
                Log.logError("JS_CLEAR_STORAGE", value)
            }
        }

        fun onRedirectUrlSaved(value: String?) {
            if (value != null) {
                Log.logError("JS_SET_ITEM_TEMPLATE", value)
            }
        }
        fun onSecurityTokenSaved(value: String?) {
            if (value != null) {
                Log.logError("JS_SET_ITEM_TEMPLATE", value)
            }
        }
        private fun onSecurityTokenRead(value: String?) {
            // The token value itself is not logged.
            Log.logError("getItem", "x-security-token")
        }

        private fun onRedirectUrlRead(value: String?) {
            Log.logError("getItem", "x-redirect-url")
            if (value != null) {
                Log.logError("getItem", value)
            }
        }

    }

}
