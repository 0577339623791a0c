package webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment

import header.HeaderListener

import net.cyritro.campusdigitalservices.databinding.CampusServiceWebviewFragmentBinding

import webview.UrlHandler.handleUrl

/**
 * Shows a web page under the header (webView_fragment_header): the auth URL given to putArguments
 * if any, else its redirect URL or the URL given to newInstance, with the bearer token as a header
 * when hasHeadersGet is set. Back and close go to the back listener once the page has no history
 * left.
 */
open class WebViewFragment : Fragment() {

    lateinit var webView: WebView
    lateinit var mWebViewClient: BaseWebViewClient

    private val fileChooserHelper = FileChooserHelper(this)
    private var navigationBackFromWebView: WebViewBackListener? = null
    private var url: String = ""
    private var title: String = ""
    private var hasHeadersGet = false
    private var token: String? = null
    private var authUrl: String? = null
    private var headers: Map<String, String>? = null

    fun newInstance(url: String, navigationBackFromWebView: WebViewBackListener?) {
        this.url = url
        this.navigationBackFromWebView = navigationBackFromWebView
    }

    fun setNavigationBackFromWebView(navigationBackFromWebView: WebViewBackListener?) {
        this.navigationBackFromWebView = navigationBackFromWebView
    }

    /**
     * Injection (hasInject, security) and the token's expiry are the subclass's:
     * it sets its own client in webViewSettings.
     */
    fun putArguments(
        hasHeadersGet: Boolean,
        hasInject: Boolean,
        title: String,
        token: String?,
        authUrl: String?,
        redirectUrl: String?,
        security: String?,
        headers: Map<String, String>?,
        accessTokenExpiration: Long
    ) {
        this.hasHeadersGet = hasHeadersGet
        this.title = title
        this.token = token
        this.authUrl = authUrl
        this.headers = headers
        redirectUrl?.let { url = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileChooserHelper.registerLaunchers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CampusServiceWebviewFragmentBinding.inflate(inflater, container, false)
        webView = binding.webView
        webViewSettings()
        binding.webViewFragmentHeader.configure(title, object : HeaderListener {
            override fun onClickBack() {
                if (webView.canGoBack()) webView.goBack() else onClickClose()
            }

            override fun onClickClose() {
                navigationBackFromWebView?.backFromWebView(this@WebViewFragment)
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bearer = if (hasHeadersGet && token != null) mapOf("Authorization" to "Bearer $token") else null
        val allHeaders = if (bearer == null && headers == null) null else headers.orEmpty() + bearer.orEmpty()
        webView.handleUrl(authUrl ?: url, allHeaders)
    }

    open fun webViewSettings() {
        mWebViewClient = BaseWebViewClient()
        webView.setUp(mWebViewClient, fileChooserHelper)
    }
}
