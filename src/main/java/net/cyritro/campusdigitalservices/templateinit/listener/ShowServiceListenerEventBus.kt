/*
 * Keeps one shared set of service-screen listeners and hands them out as the narrower listener
 * interfaces that the service and terms-and-conditions screens expect. The host registers a
 * ShowServiceContentListener first, and from it a ServiceErrorListenerMiddle is built that sends
 * every error callback to its onFailure. A CloseServiceContentListenerMiddle adapts one
 * CloseServiceContentListener to the close, back and open-web callbacks. When none was set, it is
 * built on demand with a back-press default. Closing through the back or terms paths calls
 * removeAllServiceListener, which resets all three fields and clears the two other event buses, so
 * the host must register again for the next session.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.error.UserError
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.InternalCloseServiceContentListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.CloseTermsAndConditionListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsAndConditionRegisterStatusObserver
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionOpenWebViewListener
import webview.WebViewBackListener

object ShowServiceListenerEventBus {

    /**
     * Set only by setShowWebViewServiceListener; getTermsStatusObserver returns it directly as the
     * terms status observer.
     */
    private var showServiceContentListener: ShowServiceContentListener? = null
    private var serviceErrorListenerMiddle: ServiceErrorListenerMiddle? = null
    private var closeServiceContentListenerMiddle: CloseServiceContentListenerMiddle? = null

    fun setShowWebViewServiceListener(listener: ShowServiceContentListener) {
        showServiceContentListener = listener
        // Rebuilt on each registration so that error callbacks reach the latest listener.
        serviceErrorListenerMiddle = ServiceErrorListenerMiddle(listener)
    }

    fun removeAllServiceListener() {
        showServiceContentListener = null
        serviceErrorListenerMiddle = null
        closeServiceContentListenerMiddle = null
        ServiceEventBus.clearAllListeners()
        TermsConditionListenerEventBus.clearAllListeners()
    }

    fun setCloseServiceContentListener(listener: CloseServiceContentListener) {
        // Replaces any earlier adapter, so a toOpenWebViewListener already set on it is dropped.
        closeServiceContentListenerMiddle = CloseServiceContentListenerMiddle(listener)
    }

    fun getServiceErrorListener(): ServiceErrorListener {
        // checkNotNull throws IllegalStateException if setShowWebViewServiceListener has not run
        // yet or removeAllServiceListener has cleared the field.
        return checkNotNull(serviceErrorListenerMiddle)
    }

    fun getTermsConditionErrorListener(): TermsConditionErrorListener {
        return checkNotNull(serviceErrorListenerMiddle)
    }

    fun getNavigationBackFromWebView(): WebViewBackListener {
        // Falls back to an adapter whose close triggers the activity's back-press dispatcher, so
        // back navigation works without a registered close listener.
        if (closeServiceContentListenerMiddle == null) {
            closeServiceContentListenerMiddle = buildCloseServiceContentListener()
        }
        return checkNotNull(closeServiceContentListenerMiddle)
    }

    fun getInternalCloseServiceContentListener(): InternalCloseServiceContentListener {
        if (closeServiceContentListenerMiddle == null) {
            closeServiceContentListenerMiddle = buildCloseServiceContentListener()
        }
        return checkNotNull(closeServiceContentListenerMiddle)
    }

    fun getCloseTermsAndConditionListener(): CloseTermsAndConditionListener {
        if (closeServiceContentListenerMiddle == null) {
            closeServiceContentListenerMiddle = buildCloseServiceContentListener()
        }
        return checkNotNull(closeServiceContentListenerMiddle)
    }

    fun getTermsStatusObserver(): TermsAndConditionRegisterStatusObserver {
        return checkNotNull(showServiceContentListener)
    }

    private fun buildCloseServiceContentListener(): CloseServiceContentListenerMiddle {
        return CloseServiceContentListenerMiddle(
            object : CloseServiceContentListener {
                override fun onCloseServiceContent(fragment: Fragment) {
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        )
    }

    fun getTermsConditionOpenWebViewListener(): TermsConditionOpenWebViewListener {
        // Unlike the other close getters, this one builds no default, so it throws
        // IllegalStateException when no adapter exists yet.
        return checkNotNull(closeServiceContentListenerMiddle)
    }

    fun addTermsConditionOpenWebViewListener(onCloseTermsAndCondition: () -> Unit) {
        // Does nothing when no adapter exists, so call it after setCloseServiceContentListener or
        // one of the close getters.
        closeServiceContentListenerMiddle?.let {
            it.toOpenWebViewListener = onCloseTermsAndCondition
        }
    }

    class ServiceErrorListenerMiddle(
        private val showServiceListener: ShowServiceContentListener
    ) : ServiceErrorListener, TermsConditionErrorListener {
        //SERVICES ERRORS
        override fun onGetWidgetWebAuthDataError(error: GetWidgetWebAuthDataError) {
            // All three error callbacks end in the same onFailure, so the host receives service
            // and terms errors through one method.
            showServiceListener.onFailure(error)
        }

        override fun onUserError(error: UserError) {
            showServiceListener.onFailure(error)
        }

        //TERMS AN CONDITION ERRORS
        override fun onRegisterFailure(error: UserError) {
            showServiceListener.onFailure(error)
        }
    }

    class CloseServiceContentListenerMiddle(
        private val closeServiceContentListener: CloseServiceContentListener
    ) : CloseTermsAndConditionListener, InternalCloseServiceContentListener, WebViewBackListener,
        TermsConditionOpenWebViewListener {

        /**
         * When set, onOpenWeb runs this instead of closing the terms screen.
         */
        var toOpenWebViewListener: (() -> Unit)? = null

        override fun backFromWebView(fragment: Fragment) {
            closeServiceContentListener.onCloseServiceContent(fragment)
            // Clears the whole bus after closing, including the field that holds this adapter,
            // while this instance keeps its own close listener.
            removeAllServiceListener()
        }

        override fun closeServiceContent(fragment: Fragment) {
            // Unlike backFromWebView and onCloseTermsAndCondition, this leaves the registered
            // listeners in place.
            closeServiceContentListener.onCloseServiceContent(fragment)
        }

        override fun onCloseTermsAndCondition(fragment: Fragment) {
            closeServiceContentListener.onCloseServiceContent(fragment)
            removeAllServiceListener()
        }

        override fun onOpenWeb(fragment: Fragment) {
            val openWebViewListener = toOpenWebViewListener
            if (openWebViewListener != null) {
                openWebViewListener.invoke()
            } else {
                // With no callback set, opening the web view is handled as closing terms, which
                // also clears every listener.
                onCloseTermsAndCondition(fragment)
            }
        }
    }
}
