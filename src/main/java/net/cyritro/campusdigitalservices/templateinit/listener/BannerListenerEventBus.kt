/*
 * Process-wide holder that links banner screens to the terms-and-conditions and web-view flows.
 * The two setters wrap the caller's listeners in adapter classes, and the getters hand those
 * adapters out. Closing, either back from the web view or out of terms, runs the close callback
 * and then removeBannerListener. That call clears every stored adapter and
 * TermsConditionListenerEventBus. Set the listeners before calling any getter that uses
 * checkNotNull, because those throw IllegalStateException while their field is null.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment

import net.cyritro.campusdigitalservices.domain.error.UserError
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.CloseTermsAndConditionListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionOpenWebViewListener

import webview.WebViewBackListener

object BannerListenerEventBus {

    private var bannerListener: BannerListener? = null

    private var bannerErrorListenerMiddle: BannerErrorListenerMiddle? = null

    private var closeBannerContentListenerMiddle: CloseBannerContentListenerMiddle? = null

    /**
     * Throws until setBannerListener has run, and throws again after any close has cleared the
     * bus.
     */
    fun getTermsConditionErrorListener(): TermsConditionErrorListener =
        checkNotNull(bannerErrorListenerMiddle)

    /**
     * Default used when no close listener was set: it presses back on the fragment's activity.
     * requireActivity throws if the fragment is detached.
     */
    private fun buildCloseBannerContentListener(): CloseBannerContentListenerMiddle =
        CloseBannerContentListenerMiddle(object : CloseBannerContentListener {
            override fun onCloseBannerContent(fragment: Fragment) {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        })

    /**
     * Does nothing while no close adapter exists, so call it after setCloseBannerContentListener
     * or one of the lazy getters.
     */
    fun addTermsConditionOpenWebViewListener(onCloseTermsAndCondition: () -> Unit) {
        closeBannerContentListenerMiddle?.apply {
            toOpenWebViewListener = onCloseTermsAndCondition
        }
    }

    /**
     * This getter and getNavigationBackFromWebView share one adapter. The first call builds the
     * default, and later calls reuse it until a close clears it.
     */
    fun getCloseTermsAndConditionListener(): CloseTermsAndConditionListener =
        closeBannerContentListenerMiddle ?: buildCloseBannerContentListener().also {
            closeBannerContentListenerMiddle = it
        }

    fun getNavigationBackFromWebView(): WebViewBackListener =
        closeBannerContentListenerMiddle ?: buildCloseBannerContentListener().also {
            closeBannerContentListenerMiddle = it
        }

    /**
     * Unlike the two getters above, this one throws instead of building the default.
     */
    fun getTermsConditionOpenWebViewListener(): TermsConditionOpenWebViewListener =
        checkNotNull(closeBannerContentListenerMiddle)

    fun removeBannerListener() {
        bannerListener = null
        bannerErrorListenerMiddle = null
        closeBannerContentListenerMiddle = null
        TermsConditionListenerEventBus.clearAllListeners()
    }

    fun setBannerListener(listener: BannerListener) {
        bannerListener = listener
        bannerErrorListenerMiddle = BannerErrorListenerMiddle(listener)
    }

    fun setCloseBannerContentListener(listener: CloseBannerContentListener) {
        closeBannerContentListenerMiddle = CloseBannerContentListenerMiddle(listener)
    }

    class BannerErrorListenerMiddle(
        private val bannerListener: BannerListener
    ) : TermsConditionErrorListener {

        override fun onRegisterFailure(error: UserError) {
            bannerListener.onFailure(error)
        }
    }

    class CloseBannerContentListenerMiddle(
        private val closeBannerContentListener: CloseBannerContentListener
    ) : WebViewBackListener,
        CloseTermsAndConditionListener, TermsConditionOpenWebViewListener {

        var toOpenWebViewListener: (() -> Unit)? = null

        override fun backFromWebView(fragment: Fragment) {
            closeBannerContentListener.onCloseBannerContent(fragment)
            removeBannerListener()
        }

        override fun onCloseTermsAndCondition(fragment: Fragment) {
            closeBannerContentListener.onCloseBannerContent(fragment)
            removeBannerListener()
        }

        override fun onOpenWeb(fragment: Fragment) {
            // invoke returns Unit, which is never null, so the elvis branch runs only when no
            // callback was added. Opening the web view then closes the banner.
            toOpenWebViewListener?.invoke() ?: onCloseTermsAndCondition(fragment)
        }
    }
}
