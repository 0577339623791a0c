/*
 * Builds the menu container screen. First it restores any graph saved in its state. Then it
 * observes the view model and asks for the user info. On success it sets the menu or terms graph
 * on the nested NavHostFragment. On error it shows a dialog and closes the container. The
 * token-expired listener comes from the fragment arguments, or failing that from the nav args, and
 * is attached to each inflated graph so child screens can read it. A back callback pops the nested
 * back stack and closes the container only once nothing is left to pop.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.network.RetrofitProvider
import net.cyritro.campusdigitalservices.CampusDigitalServicesMenuContainerNavGraphArgs
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityContainerMenuBinding
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.ShowMenuListenersEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionNavigation
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.MenuContainerViewModel

/**
 * Hosts a nested NavHostFragment whose graph is chosen only after the user info loads: the menu
 * graph when the user has accepted terms, the terms graph otherwise. A recreated view sets the
 * chosen graph again from its saved state.
 */
class MenuContainerFragment :
    BaseDataBindingFragment<CampusServiceTemplateActivityContainerMenuBinding>() {

    companion object {
        /**
         * Stores the listener as a Serializable argument under SHOW_MENU_LISTENER_KEY, where
         * getTokenExpired reads it back when the view is created.
         */
        fun newInstance(tokenExpiredListener: TokenExpiredListener) =
            MenuContainerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SHOW_MENU_LISTENER_KEY, tokenExpiredListener)
                }
            }

        const val SHOW_MENU_LISTENER_KEY = "showMenuListenerKey"
        /**
         * Key for the id of the graph last set; the stored 0 means no graph was set yet.
         */
        private const val NAV_GRAPH_KEY = "navGraphKey"
    }

    lateinit var navController: NavController
    /**
     * Lazy, so the view model is first built in onViewCreated, when requireContext can succeed,
     * and is scoped to this fragment through ViewModelProvider.
     */
    private val viewModel: MenuContainerViewModel by lazy {
        ViewModelProvider(
            this,
            MenuContainerViewModel.MenuContainerViewModelFactory(
                RetrofitProvider.getClient(
                    null,
                    requireContext().applicationContext
                )
            )
        )[MenuContainerViewModel::class.java]
    }

    /**
     * Read only in getTokenExpired, as the fallback source of the listener when the fragment
     * arguments hold none.
     */
    private val args by navArgs<CampusDigitalServicesMenuContainerNavGraphArgs>()
    /**
     * Assigned in initBackCallBack before registration; handleOnBackPressed refers to it to
     * disable and remove itself.
     */
    private lateinit var callBack: OnBackPressedCallback
    /** The graph set from code, kept so that a recreated view can set it again. */
    private var navGraphId = 0

    override fun getClassSimpleName(): String? = MenuContainerFragment::class.simpleName

    override fun onDestroyView() {
        super.onDestroyView()
        ShowMenuListenersEventBus.clearAllListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves 0 when user info has not arrived yet, which matches neither branch in
        // onViewCreated, so a recreated view then waits for the user info as on a first start.
        outState.putInt(NAV_GRAPH_KEY, navGraphId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this fragment applies the template background
        // color to the status bar again.
        setStatusBarWithColor(
            resources.getColor(R.color.template_background_color, null),
            true
        )
    }

    override fun getViewBinding(): CampusServiceTemplateActivityContainerMenuBinding =
        CampusServiceTemplateActivityContainerMenuBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any graph is set, because setNavGraphStartDestination attaches the
        // listener only when it is already non-null.
        getTokenExpired()
        navController =
            (childFragmentManager.findFragmentById(R.id.menu_content_fragment) as NavHostFragment)
                .navController
        // The screens restored with a recreated view read the graph as soon as this returns,
        // before the user info loads again, so the graph they belong to is set again first.
        when (savedInstanceState?.getInt(NAV_GRAPH_KEY)) {
            R.navigation.campus_digital_services_nav_graph_menu -> navigateToSettingSelection()
            R.navigation.nav_graph_terms_condition -> navigateToTermsContainer()
        }
        // Tied to the view lifecycle, so the callback is dropped with the view and only handles
        // back presses while the view is at least started.
        initBackCallBack(requireActivity(), viewLifecycleOwner)
        liveGetUserInfo()
        // Called after the observers are registered. After recreation, the view model can deliver
        // its last success again, and the observer sets the same graph id, which keeps the back
        // stack per setNavGraphStartDestination.
        viewModel.getUserInf()
    }

    private fun getTokenExpired() {
        // Fills the listener only when it is still null, so a value already held is kept. On API
        // 33 and above the typed getSerializable is used; below it, a safe cast is used. Either
        // way the result is null if the entry is missing or has another type.
        if (tokenExpiredListener == null && arguments != null) {
            tokenExpiredListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(SHOW_MENU_LISTENER_KEY, TokenExpiredListener::class.java)
            } else {
                arguments?.getSerializable(SHOW_MENU_LISTENER_KEY) as? TokenExpiredListener
            }
        }
        if (tokenExpiredListener == null && args.showMenuListenerKey != null) {
            // Fallback adapter: each token expiry calls onAccessDenied on the object passed as a
            // nav arg.
            tokenExpiredListener = object : TokenExpiredListener {
                override fun onTokenExpired() {
                    args.showMenuListenerKey?.onAccessDenied()
                }
            }
        }
    }

    private fun initBackCallBack(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) {
        callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // popBackStack returns false when the nested graph is at its start destination.
                // The callback is then disabled and removed, so the back press that
                // closeMenuContainer may dispatch goes to the next handler instead of back here.
                if (!navController.popBackStack()) {
                    callBack.isEnabled = false
                    callBack.remove()
                    MenuSelectionNavigation.closeMenuContainer(
                        fragment = this@MenuContainerFragment,
                        navController = navController
                    )
                }
            }
        }
        activity.onBackPressedDispatcher.addCallback(lifecycleOwner, callBack)
    }

    private fun liveGetUserInfo() {
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    // A user with accepted terms gets the menu graph; anyone else gets the terms
                    // graph. This runs again for every success the LiveData emits.
                    if (result.userSantanderBenefits.userHasTerms()) {
                        navigateToSettingSelection()
                    } else {
                        navigateToTermsContainer()
                    }
                }
                else -> {}
            }
        }
        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            val isTokenExpired = error is GetUserSantanderBenefitsError.AccessDenied
            showErrorDialog(isTokenExpired) {
                if (isTokenExpired) {
                    // Notified before closing, so the host learns of the expiry while this
                    // fragment is still attached.
                    tokenExpiredListener?.onTokenExpired()
                }
                MenuSelectionNavigation.closeMenuContainer(
                    fragment = this@MenuContainerFragment,
                    navController = navController
                )
            }
        }
    }

    private fun navigateToSettingSelection() {
        setNavGraphStartDestination(R.navigation.campus_digital_services_nav_graph_menu)
    }

    private fun navigateToTermsContainer() {
        // Set before the graph, so the terms screens find the end mode in place as soon as they
        // start.
        TermsConditionNavigation.setEndProfileNavigationMode(
            EndProfileNavigationMode.NAVIGATE_TO_SETTING_SELECTION
        )
        // The terms screens look the host's token-expired listener up on the terms bus.
        tokenExpiredListener?.let { TermsConditionListenerEventBus.saveTokenExpiredListener(it) }
        // The terms flow started from here is always Financial. The same type feeds both the
        // trigger type and the analytics origin, with MENU as the origin element.
        val type = LegalTermsType.Financial
        setNavGraphStartDestination(R.navigation.nav_graph_terms_condition) { navGraph ->
            TermsConditionNavigation.saveTriggerRegisterType(navGraph, type)

            TermsConditionNavigation.saveEventUserTermsAcceptedOriginParams(
                navGraph,
                EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams(
                    with(LegalTermsType) { type.toOriginType() },
                    EventUserTermsAcceptedOrigin.OriginElement.MENU
                )
            )
        }
    }

    /**
     * Assigning a new graph resets the back stack to its start destination; assigning one equal to
     * the current graph keeps the back stack. The listener and the caller's arguments are added as
     * graph arguments beforehand, so destinations can find them and a second result for the same
     * graph keeps the user's place.
     */
    private fun setNavGraphStartDestination(
        navGraphId: Int,
        saveArguments: (NavGraph) -> Unit = {}
    ): NavGraph {
        // A fresh graph is inflated on each call, so arguments are added to a new instance rather
        // than to the graph in use.
        val navGraph = navController.navInflater.inflate(navGraphId)
        tokenExpiredListener?.let { MenuSelectionNavigation.saveTokenExpiredListener(navGraph, it) }
        saveArguments(navGraph)
        // Runs after all arguments are added, since setting the graph creates the start
        // destination, which may read them at once.
        navController.graph = navGraph
        // Recorded only after the graph is set, so onSaveInstanceState never saves an id that was
        // not applied.
        this.navGraphId = navGraphId
        return navGraph
    }
}
