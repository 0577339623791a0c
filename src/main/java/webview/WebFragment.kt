package webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateBaseWebViewFragmentBinding

import webview.UrlHandler.handleDownload
import webview.UrlHandler.handleUrl

/**
 * Shows the page under the "arg_url" argument in a WebView below the header
 * (template_base_web_view_header), which subclasses set up in configureHeader.
 */
open class WebFragment : Fragment() {

    lateinit var webView: WebView
        private set

    private val fileChooserHelper = FileChooserHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers can only be registered before the fragment is started.
        fileChooserHelper.registerLaunchers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CampusServiceTemplateBaseWebViewFragmentBinding.inflate(inflater, container, false)
        webView = WebView(requireContext())
        webView.setUp(BaseWebViewClient(), fileChooserHelper)
        binding.templateBaseWebView.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureHeader()
        arguments?.getString(ARG_URL)?.let { webView.handleUrl(it, null) }
    }

    open fun configureHeader() {}

    /**
     * Goes back in the page's history; false when there is nothing to go back to.
     */
    fun webViewGoBack(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    companion object {
        const val ARG_URL = "arg_url"
    }
}

/**
 * What both web bases give their WebView: JavaScript and DOM storage, the client, file choosing
 * and downloads.
 */
internal fun WebView.setUp(client: WebViewClient, fileChooserHelper: FileChooserHelper) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    webViewClient = client
    webChromeClient = AppWebChromeClient(fileChooserHelper)
    setDownloadListener { url, _, contentDisposition, mimeType, _ ->
        handleDownload(mimeType, contentDisposition, url)
    }
}
