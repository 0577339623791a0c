/*
 * Hosts a terms-and-conditions flow inside a nested NavHostFragment (terms_content_fragment) and
 * connects it to the shared listener buses. Callers chain the public setters before the fragment
 * is shown. In onViewCreated, saveValues fills any unset values from the navigation arguments,
 * writes them into the inner nav graph and event bus, and then the back handler is registered.
 * Back presses pop the inner stack; when it is empty, the flow is cancelled and the container
 * closes. If a banner URL was given, a listener on BannerListenerEventBus opens it later, after
 * first fetching a fresh single-use URL when refreshUrl is set.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityContainerTermsBinding
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListenerKey
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.CloseTermsAndConditionListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsAndConditionRegisterStatusObserver
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionOpenWebViewListener
import net.cyritro.campusdigitalservices.presentation.utils.LaunchUrlInBrowser
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListenerEventBus
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d

internal class TermsConditionContainerFragment :
    BaseDataBindingFragment<CampusServiceTemplateActivityContainerTermsBinding>() {

    companion object {
        val TAG: String = TermsConditionContainerFragment::class.java.simpleName
    }

    /**
     * Sent as the identifier when a fresh single-use banner URL is requested in getRefreshUrl.
     */
    private var bannerId: String = ""
    /**
     * Only a non-empty value makes saveValues register the open-web listener; getRefreshUrl
     * overwrites it with the fetched URL.
     */
    private var bannerUrl: String? = null
    /**
     * INTERNAL opens the URL in the inner web view; any other value closes this container and
     * hands the URL to the external browser.
     */
    private var bannerUrlType: BannerUrlType = BannerUrlType.INTERNAL
    /**
     * A value given through the setter wins; saveValues reads the navigation argument only while
     * this is still null.
     */
    private var eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams? =
        null
    /**
     * As with the origin params, the setter value has priority over the contentEmitter navigation
     * argument.
     */
    private var legalTermsType: LegalTermsType? = null
    /**
     * When true, the stored bannerUrl is not opened directly; a new single-use URL is fetched
     * first.
     */
    private var refreshUrl: Boolean = false

    private val navArguments: TermsConditionContainerFragmentArgs by navArgs()

    override fun getViewBinding(): CampusServiceTemplateActivityContainerTermsBinding =
        CampusServiceTemplateActivityContainerTermsBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String? = TermsConditionContainerFragment::class.simpleName

    ///////////////////////////////////////////
    ////////////// LIFECYCLE //////////////////
    ///////////////////////////////////////////

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, not once, so the status bar colour is set each time this
        // screen returns to the foreground.
        setStatusBarWithColor(
            color = resources.getColor(R.color.template_background_color, null),
            isThemeLight = true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the back callback is added, and needs the child NavHostFragment from the
        // inflated layout to read its graph.
        saveValues()
        // Tying the callback to viewLifecycleOwner removes it automatically when the view is
        // destroyed.
        initBackCallBack(activity = requireActivity(), owner = viewLifecycleOwner)
    }

    ///////////////////////////////////////////
    ////////////////// UI /////////////////////
    ///////////////////////////////////////////

    private lateinit var callBack: OnBackPressedCallback

    private fun initBackCallBack(activity: FragmentActivity, owner: LifecycleOwner) {
        callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navHostFragment =
                    childFragmentManager.findFragmentById(R.id.terms_content_fragment) as NavHostFragment
                val navController = navHostFragment.navController
                // popBackStack returns false when the inner graph is already at its start
                // destination, so only then is the whole container closed.
                if (!navController.popBackStack()) {
                    // Disabling and removing the callback lets later back presses reach other
                    // dispatcher callbacks instead of this one.
                    callBack.isEnabled = false
                    callBack.remove()
                    // Tells the register observer, if one was saved, that the user left the flow
                    // without finishing.
                    TermsConditionListenerEventBus.termsAndConditionRegisterStatusObserver?.onCancelRegister()
                    TermsConditionNavigation.closeTermsConditionContainer(this@TermsConditionContainerFragment, navController)
                }
            }
        }
        activity.onBackPressedDispatcher.addCallback(owner, callBack)
    }

    ///////////////////////////////////////////
    ///////////////// PRIVATE /////////////////
    ///////////////////////////////////////////

    private fun getRefreshUrl() {
        // Requests a single-use banner URL; on failure the error is only logged, so nothing is
        // opened.
        CampusDigitalServices.instance.showOneTimeUrl(
            identifier = bannerId,
            contentType = ContentType.BANNER,
            getSingleUseUrlListener = object : GetSingleUseUrlListener {

                override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                    LogCat.d(TAG, "onGetSingleUrlFailure: ${error.message}")
                }

                override fun onGetSingleUrlSuccess(url: String) {
                    LogCat.d(TAG, "onGetSingleUrlSuccess: $url")
                    // handleUrl reads the field, so the new URL must be stored before it is
                    // called.
                    bannerUrl = url
                    handleUrl()
                }
            }
        )
    }

    /**
     * Chooses where bannerUrl opens; callers reach it only after bannerUrl has been set, because
     * its listener is added only when the URL is non-empty.
     */
    private fun handleUrl() {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.terms_content_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        if (bannerUrlType == BannerUrlType.INTERNAL) {
            TermsConditionNavigation.openCarouselWebView(bannerUrl!!, navController)
        } else {
            TermsConditionNavigation.closeTermsConditionContainer(this@TermsConditionContainerFragment, navController)
            // The container is closed first, then the URL is launched with this fragment's
            // context.
            LaunchUrlInBrowser.launch(bannerUrl!!, requireContext())
        }
    }

    private fun saveValues() {

        // Only filled from the arguments once; API 33+ uses the typed getSerializable, and older
        // versions fall back to a safe cast that yields null for a missing or mismatched entry.
        if (tokenExpiredListener == null) {
            tokenExpiredListener = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(TokenExpiredListenerKey.NAVIGATION_TOKEN_EXPIRED_LISTENER_KEY, TokenExpiredListener::class.java)
                } else {
                    it.getSerializable(TokenExpiredListenerKey.NAVIGATION_TOKEN_EXPIRED_LISTENER_KEY) as? TokenExpiredListener
                }
            }
        }

        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.terms_content_fragment) as NavHostFragment
        val navGraph = navHostFragment.navController.graph

        // Skipped when there are no arguments, since reading navArguments would then fail.
        if (arguments != null && eventUserTermsAcceptedOriginParams == null) eventUserTermsAcceptedOriginParams =
            navArguments.eventUserTermsAcceptedOriginParams

        eventUserTermsAcceptedOriginParams?.run {
            TermsConditionNavigation.saveEventUserTermsAcceptedOriginParams(
                navGraph = navGraph,
                eventUserTermsAcceptedOriginParams = this
            )
        }

        // Put on the shared bus so other code can reach the token-expired listener without holding
        // this fragment.
        tokenExpiredListener?.run {
            TermsConditionListenerEventBus.saveTokenExpiredListener(this)
        }

        // Without a setter value, this reads navArguments, which requires the fragment to have
        // arguments.
        if (legalTermsType == null) legalTermsType = navArguments.contentEmitter

        TermsConditionNavigation.saveTriggerRegisterType(
            navGraph = navGraph,
            legalTermsType = legalTermsType!!
        )

        // Example: with bannerUrl "" or null, the web flag and listener are both skipped and the
        // flow shows only the terms screens.
        if (!bannerUrl.isNullOrEmpty()) {
            TermsConditionNavigation.setNeedOpenWeb()

            BannerListenerEventBus.addTermsConditionOpenWebViewListener {
                // refreshUrl is read when the listener fires, not when it is registered.
                if (refreshUrl) {
                    getRefreshUrl()
                } else {
                    handleUrl()
                }
            }
        }
    }

    ///////////////////////////////////////////
    //////////////// PUBLIC ///////////////////
    ///////////////////////////////////////////

    fun setBannerId(bannerId: String): TermsConditionContainerFragment = this.apply {
        this.bannerId = bannerId
    }

    fun setBannerRefreshUrl(refreshUrl: Boolean = false): TermsConditionContainerFragment = this.apply {
        this.refreshUrl = refreshUrl
    }

    fun setBannerUrl(bannerUrl: String?): TermsConditionContainerFragment = this.apply {
        this.bannerUrl = bannerUrl
    }

    /**
     * Returns Fragment, so calls chained after it only see Fragment members, not the other
     * setters.
     */
    fun setBannerUrlType(bannerUrlType: BannerUrlType): Fragment = this.apply {
        this.bannerUrlType = bannerUrlType
    }

    /**
     * Listener setters store straight into TermsConditionListenerEventBus instead of a field, so
     * they take effect as soon as they are called.
     */
    fun setCloseTermsAndConditionListener(closeTermsAndConditionListener: CloseTermsAndConditionListener):
            TermsConditionContainerFragment = this.apply {
        TermsConditionListenerEventBus.saveCloseTermsAndConditionListener(
            closeTermsAndConditionListener
        )
    }

    fun setEventUserTermsAcceptedOriginParams(
        eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams?
    ): TermsConditionContainerFragment = this.apply {
        this.eventUserTermsAcceptedOriginParams = eventUserTermsAcceptedOriginParams
    }

    fun setFlowRegisterTermsAndCondition(
        termsAndConditionRegisterStatusObserver: TermsAndConditionRegisterStatusObserver
    ): TermsConditionContainerFragment = this.apply {
        TermsConditionListenerEventBus.saveFlowRegisterTermsConditionListener(
            termsAndConditionRegisterStatusObserver
        )
    }

    /**
     * Supplies the legal terms type that saveValues writes into the inner nav graph.
     */
    fun setRegisterType(legalTermsType: LegalTermsType): Fragment = this.apply {
        this.legalTermsType = legalTermsType
    }

    fun setTermsConditionErrorListener(termsConditionErrorListener: TermsConditionErrorListener):
            TermsConditionContainerFragment = this.apply {
        TermsConditionListenerEventBus.saveTermsConditionErrorListener(termsConditionErrorListener)
    }

    fun setTermsConditionOpenWebViewListener(
        termsConditionOpenWebViewListener: TermsConditionOpenWebViewListener
    ): TermsConditionContainerFragment = this.apply {
        TermsConditionListenerEventBus.saveTermsConditionOpenWebViewListener(
            termsConditionOpenWebViewListener
        )
    }
}
