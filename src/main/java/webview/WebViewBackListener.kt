/*
 * Declares a single callback that receives a Fragment when going back from a WebView.
 */
package webview

import androidx.fragment.app.Fragment

interface WebViewBackListener {
    fun backFromWebView(fragment: Fragment)
}
