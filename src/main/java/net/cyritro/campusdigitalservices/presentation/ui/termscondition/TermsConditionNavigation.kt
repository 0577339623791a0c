/*
 * Routes the terms-and-conditions flow between the terms, complete-profile, end-complete-profile
 * and web-view screens, and keeps the flow's state in one process-wide object. The trigger type
 * and the analytics origin are stored as default values of nav graph arguments, so any fragment in
 * that graph can read them back through its NavController. Two mode fields are set when navigating
 * forward, and they decide what completeNavigation and endCompleteProfileNavigation do when those
 * screens finish. Each of those handlers resets its mode to CLOSE_TERMS_CONDITION_CONTAINER
 * afterwards, so a mode must be set again before each pass. The needOpenWeb flag, together with
 * listeners on TermsConditionListenerEventBus, decides whether a finish hands off to a web view or
 * closes the container.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin

object TermsConditionNavigation {

    /**
     * Names of the graph arguments used as storage; each save method and its matching find method
     * must use the same key.
     */
    private const val TRIGGER_REGISTER_TYPE_KEY = "triggerRegisterType"
    private const val EVENT_USER_TERMS_ACCEPTED_ORIGIN_KEY = "EVENT_USER_TERMS_ACCEPTED_ORIGIN_KEY"

    /**
     * Read by completeNavigation. Its default is closing, which is also the value restored after
     * each completeNavigation call, and it lasts for the life of the process rather than of any
     * fragment.
     */
    private var completeProfileNavigationMode: CompleteProfileNavigationMode =
        CompleteProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER
    /**
     * Read by endCompleteProfileNavigation, and put back to CLOSE_TERMS_CONDITION_CONTAINER both
     * there and inside every closeTermsConditionContainer call.
     */
    private var endProfileNavigationMode: EndProfileNavigationMode =
        EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER
    /**
     * Set by a flow that opens the web, and cleared as each banner flow starts. While set, every
     * close path first tries the open-web listener.
     */
    private var needOpenWeb = false

    
    /**
     * Returns whatever listener is registered on the bus at call time, possibly null, so callers
     * should fetch it when their view is created.
     */
    fun findTokenExpiredListener(): TokenExpiredListener? {
        return TermsConditionListenerEventBus.tokenExpiredListener
    }

    
    fun findTriggerRegisterType(fragment: Fragment): LegalTermsType? {
        // Reads from the graph of the NavController that owns this fragment, so it only finds a
        // value saved on that same graph by saveTriggerRegisterType.
        val navGraphArguments = fragment.findNavController().graph.arguments
        // The safe cast gives null both when the key is absent and when the stored default is of
        // another type.
        return navGraphArguments[TRIGGER_REGISTER_TYPE_KEY]?.defaultValue as? LegalTermsType
    }

    
    fun findEventUserTermsAcceptedOriginParams(
        fragment: Fragment
    ): EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams? {
        val navGraphArguments = fragment.findNavController().graph.arguments
        return navGraphArguments[EVENT_USER_TERMS_ACCEPTED_ORIGIN_KEY]
            ?.defaultValue as? EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams
    }

    
    fun saveTriggerRegisterType(navGraph: NavGraph, legalTermsType: LegalTermsType) {
        // Stores the value as an argument default on the graph itself rather than passing it
        // through a direction, so destinations reached later can read it without it being
        // forwarded.
        navGraph.addArgument(TRIGGER_REGISTER_TYPE_KEY, NavArgument.Builder().setDefaultValue(legalTermsType).build())
    }

    
    fun saveEventUserTermsAcceptedOriginParams(
        navGraph: NavGraph,
        eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams
    ) {
        navGraph.addArgument(
            EVENT_USER_TERMS_ACCEPTED_ORIGIN_KEY,
            NavArgument.Builder().setDefaultValue(eventUserTermsAcceptedOriginParams).build()
        )
    }

    
    fun setNeedOpenWeb() {
        needOpenWeb = true
    }

    fun resetNeedOpenWeb() {
        needOpenWeb = false
    }

    fun setCompleteProfileNavigationMode(mode: CompleteProfileNavigationMode) {
        completeProfileNavigationMode = mode
    }

    fun setEndProfileNavigationMode(mode: EndProfileNavigationMode) {
        endProfileNavigationMode = mode
    }

    

    
    fun termsConditionNavigateToCompleteProfile(
        completeProfileNavigationMode: CompleteProfileNavigationMode,
        navController: NavController
    ) {
        // The mode is stored before navigating so that completeNavigation, called later when the
        // complete-profile screen finishes, knows where to go.
        setCompleteProfileNavigationMode(completeProfileNavigationMode)
        val direction = TermsConditionsFragmentDirections.actionTermsConditionsFragmentToCompleteProfileFragment()
        navController.navigate(direction)
    }

    
    fun termsConditionNavigateToEndCompleteProfile(
        endProfileNavigationMode: EndProfileNavigationMode,
        navController: NavController
    ) {
        // The menu's NAVIGATE_TO_SETTING_SELECTION, set before its terms flow started, stays.
        if (this.endProfileNavigationMode != EndProfileNavigationMode.NAVIGATE_TO_SETTING_SELECTION)
            setEndProfileNavigationMode(endProfileNavigationMode)
        val direction = TermsConditionsFragmentDirections.actionTermsConditionsFragmentToEndCompleteProfileFragment()
        navController.navigate(direction)
    }

    
    fun termsConditionNavigateToTermsWeb(
        navController: NavController,
        legalConditionSubMenuOptionItem: LegalConditionSubMenuOptionItem
    ) {
        // TermsWebFragment reads legalOption with a non-null assertion, so this setter must run on
        // every path into that screen.
        val direction =
            TermsConditionsFragmentDirections.actionTermsConditionsFragmentToTermsWebFragment()
                .setLegalOption(legalConditionSubMenuOptionItem)
        navController.navigate(direction)
    }

    
    fun termsConditionNavigateToCarouselBannerWebView(
        fragment: Fragment,
        navController: NavController
    ) {
        // needOpenWeb false closes the container; true with an open-web listener hands the
        // fragment to that listener and leaves the container open; true with no listener closes
        // it.
        if (!needOpenWeb) {
            closeTermsConditionContainer(fragment, navController)
        } else {
            if (TermsConditionListenerEventBus.termsConditionOpenWebViewListener != null) {
                TermsConditionListenerEventBus.termsConditionOpenWebViewListener?.onOpenWeb(fragment)
            } else {
                closeTermsConditionContainer(fragment, navController)
            }
        }
    }

    /**
     * End Complete Profile
     */

    
    fun endCompleteProfileNavigation(fragment: Fragment, navController: NavController) {
        // The CLOSE_TERMS_CONDITION_CONTAINER and NAVIGATE_TO_OPEN_WEB_VIEW branches run the same
        // steps, so the web view opens only when needOpenWeb is set, whatever the mode.
        when(endProfileNavigationMode) {
            EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER -> {
                if (!needOpenWeb) {
                    closeTermsConditionContainer(fragment, navController)
                } else {
                    if (TermsConditionListenerEventBus.termsConditionOpenWebViewListener != null) {
                        TermsConditionListenerEventBus.termsConditionOpenWebViewListener?.onOpenWeb(fragment)
                    } else {
                        closeTermsConditionContainer(fragment, navController)
                    }
                }
            }
            EndProfileNavigationMode.NAVIGATE_TO_SETTING_SELECTION -> endCompleteProfileToMenuSelection(navController)
            EndProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW -> {
                if (!needOpenWeb) {
                    closeTermsConditionContainer(fragment, navController)
                } else {
                    if (TermsConditionListenerEventBus.termsConditionOpenWebViewListener != null) {
                        TermsConditionListenerEventBus.termsConditionOpenWebViewListener?.onOpenWeb(fragment)
                    } else {
                        closeTermsConditionContainer(fragment, navController)
                    }
                }
            }
        }
        // Runs after every branch; on the close paths closeTermsConditionContainer has already
        // reset the mode once.
        resetEndProfileNavigationMode()
    }

    
    fun endCompleteProfileToThanYouPageWeb(navController: NavController, argUrl: String, argTitle: String?) {
        val direction = EndCompleteProfileFragmentDirections
            .actionEndCompleteProfileFragmentToThanYouPageWebFragment(argUrl, argTitle)
        navController.navigate(direction)
    }

    

    
    fun completeNavigation(fragment: Fragment, navController: NavController) {
        // Both closing branches notify the register-status observer after closing or handing off
        // to the web, while NAVIGATE_TO_END_PROFILE only navigates and notifies no observer here.
        when(completeProfileNavigationMode) {
            CompleteProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER -> {
                if (!needOpenWeb) {
                    closeTermsConditionContainer(fragment, navController)
                } else {
                    if (TermsConditionListenerEventBus.termsConditionOpenWebViewListener != null) {
                        TermsConditionListenerEventBus.termsConditionOpenWebViewListener?.onOpenWeb(fragment)
                    } else {
                        closeTermsConditionContainer(fragment, navController)
                    }
                }
                TermsConditionListenerEventBus.termsAndConditionRegisterStatusObserver
                    ?.onFinishedRegister()
            }
            CompleteProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW -> {
                if (!needOpenWeb) {
                    closeTermsConditionContainer(fragment, navController)
                } else {
                    if (TermsConditionListenerEventBus.termsConditionOpenWebViewListener != null) {
                        TermsConditionListenerEventBus.termsConditionOpenWebViewListener?.onOpenWeb(fragment)
                    } else {
                        closeTermsConditionContainer(fragment, navController)
                    }
                }
                TermsConditionListenerEventBus.termsAndConditionRegisterStatusObserver
                    ?.onFinishedRegister()
            }
            CompleteProfileNavigationMode.NAVIGATE_TO_END_PROFILE -> completeProfileNavigateToEndCompleteProfile(navController)
        }
        // After the reset, a later completeNavigation call without a fresh
        // setCompleteProfileNavigationMode falls back to closing.
        resetCompleteProfileNavigationMode()
    }

    private fun completeProfileNavigateToEndCompleteProfile(navController: NavController) {
        val direction = CompleteProfileFragmentDirections.actionCompleteProfileFragmentToEndCompleteProfileFragment()
        navController.navigate(direction)
    }

    /**
     * Close Terms Conditions
     */

    private fun endCompleteProfileToMenuSelection(navController: NavController) {
        val direction = EndCompleteProfileFragmentDirections
            .actionEndCompleteProfileFragmentToCampusDigitalServicesNavGraphMenu()
        navController.navigate(direction)
    }

    fun closeTermsConditionContainer(fragment: Fragment, navController: NavController) {
        // The inclusive pop removes termsConditionsFragment and every destination above it; its
        // Boolean result is ignored, so the listener step below runs even when that screen is not
        // on the back stack.
        navController.popBackStack(R.id.termsConditionsFragment, true)
        resetEndProfileNavigationMode()
        // When closeTermsAndConditionListener is null the whole chain is null, and the run block
        // sends a back press to the activity instead; requireActivity throws if the fragment is no
        // longer attached.
        TermsConditionListenerEventBus.closeTermsAndConditionListener?.onCloseTermsAndCondition(fragment)
            ?: run {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
    }

    /**
     * Open Carousel Banner Web View
     */
    
    fun openCarouselWebView(url: String, navController: NavController) {
        // Each of the three screens has its own generated action, so the current destination picks
        // which one is used; on any other destination, or when currentDestination is null, nothing
        // happens.
        when (navController.currentDestination?.id) {
            R.id.termsConditionsFragment -> {
                val direction =
                    TermsConditionsFragmentDirections.actionTermsConditionsFragmentToCarouselBannerWebView(url)
                navController.navigate(direction)
            }
            R.id.completeProfileFragment -> {
                val direction =
                    CompleteProfileFragmentDirections.actionCompleteProfileFragmentToCarouselBannerWebView(url)
                navController.navigate(direction)
            }
            R.id.endCompleteProfileFragment -> {
                val direction =
                    EndCompleteProfileFragmentDirections.actionEndCompleteProfileFragmentToCarouselBannerWebView(url)
                navController.navigate(direction)
            }
        }
    }

    /**
     * Reset Modes
     */
    private fun resetCompleteProfileNavigationMode() {
        completeProfileNavigationMode = CompleteProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER
    }

    private fun resetEndProfileNavigationMode() {
        endProfileNavigationMode = EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER
    }
}
