/*
 * Shows a web service page inside the nested graph. It copies the navigation arguments into fields
 * and hands them to the WebViewFragment base before that class's onCreate runs. It also installs a
 * LocalStorageClient built from the inject, security and redirect values, and on each resume
 * reports an expired access token to the shared error listener.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import net.cyritro.campusdigitalservices.utils.SessionUtils
import webview.LocalStorageClient
import webview.WebViewFragment
import app.network.ApiException

class WebViewServicesFragment : WebViewFragment() {

    private val args: WebViewServicesFragmentArgs by navArgs()
    private var security: String? = null
    private var redirectUrl: String? = null
    private var title: String = ""
    private var hasHeadersGet: Boolean = false
    private var hasInject: Boolean = false
    private var token: String? = null
    private var authUrl: String? = null
    private var accessTokenExpiration: Long = 0

    private fun getData() {
        hasInject = args.keyhasinject
        hasHeadersGet = args.keyhasheadersget
        redirectUrl = args.keyxcdredirecturl
        title = args.argTitle ?: ""
        security = args.keyxcdsecurity
        token = args.keyxcdtoken
        authUrl = args.keyxauthurl
        accessTokenExpiration = args.keyaccessTokenExpiration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener and arguments are set before super.onCreate so they are already in place
        // when the base class's onCreate runs. The listener is whatever ServiceEventBus holds at
        // this moment, which may be null.
        super.setNavigationBackFromWebView(ServiceEventBus.navigationBackFromWebView)
        getData()
        super.putArguments(
            hasHeadersGet,
            hasInject,
            title,
            token,
            authUrl,
            redirectUrl,
            security,
            null,
            accessTokenExpiration
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.template_background_color))
        return view
    }

    override fun onResume() {
        super.onResume()
        // An expiration of 0 turns the check off, as does a page that uses neither injection nor
        // GET headers. This runs on every resume, so an expired token is reported again each time
        // the fragment returns to the foreground. With no saved error listener, nothing is
        // reported.
        if (this.accessTokenExpiration > 0 && (hasInject || hasHeadersGet)) {
            if (SessionUtils.isTokenExpired(this.accessTokenExpiration)) {
                ServiceEventBus.serviceErrorListener?.onGetWidgetWebAuthDataError(
                    GetWidgetWebAuthDataError.EntityTokenExpired(ApiException.ACCESS_DENIED_CODE, "entityToken expired")
                )
            }
        }
    }

    override fun webViewSettings() {
        // Runs the base settings first so the assignment below is the last one, leaving
        // LocalStorageClient as the WebView's client.
        super.webViewSettings()
        mWebViewClient = LocalStorageClient(
            hasInject,
            security,
            redirectUrl,
        )
        webView.webViewClient = mWebViewClient
    }
}
