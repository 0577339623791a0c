package net.cyritro.campusdigitalservices.presentation.ui.service.listener

import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import webview.WebViewBackListener

/**
 * SINGLETON
 */
object ServiceEventBus {

    /**
     * Each field holds one listener shared by all service fragments; saving replaces the previous
     * one. Callers invoke them with safe calls, so a null field silently drops the event.
     * References stay held until cleared or overwritten.
     */
    var navigationBackFromWebView: WebViewBackListener? = null
    var serviceErrorListener: ServiceErrorListener? = null
    var internalCloseServiceContentListener: InternalCloseServiceContentListener? = null
    var tokenExpiredListener: TokenExpiredListener? = null
    /**
     * Set the callback to communicate the Web View navigation back
     * @param navigationBackFromWebView
     */
    fun saveNavigationBackFromWebView(navigationBackFromWebView: WebViewBackListener) {
        this.navigationBackFromWebView = navigationBackFromWebView
    }

    /**
     * Set the callback to communicate a generic error in the App
     * @param serviceErrorListener
     */
    fun saveServiceErrorListener(serviceErrorListener: ServiceErrorListener) {
        this.serviceErrorListener = serviceErrorListener
    }

    /**
     * Set the callback to communicate that the services close from the App
     * @param internalCloseServiceContentListener
     */
    fun saveInternalCloseServiceContentListener(internalCloseServiceContentListener: InternalCloseServiceContentListener) {
        this.internalCloseServiceContentListener = internalCloseServiceContentListener
    }

    /**
     * Set the callback to communicate that the token has expired
     * @param tokenExpiredListener
     */
    fun saveTokenExpiredListener(tokenExpiredListener: TokenExpiredListener) {
        this.tokenExpiredListener = tokenExpiredListener
    }

    /**
     * Clear the error, navigation back and token expired callbacks
     */
    fun clearAllListeners() {
        // internalCloseServiceContentListener is not reset and keeps its last value.
        serviceErrorListener = null
        navigationBackFromWebView = null
        tokenExpiredListener = null
    }
}
