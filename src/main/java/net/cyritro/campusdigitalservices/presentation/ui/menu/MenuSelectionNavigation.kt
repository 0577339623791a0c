/*
 * Groups the navigation steps of the menu flow. The token-expired listener is stored as the
 * default value of a graph argument and found again from the graph of a fragment's NavController.
 * Moves between menu screens go through generated Directions actions. Closing the container either
 * goes through the menu bus listener or falls back to a back press. saveTokenExpiredListener must
 * be applied to a graph before it is set for findTokenExpiredListener to see the value.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListenerKey
import net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel.GdprCancelPreViewFragmentDirections
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.CloseMenuListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.ShowMenuListenersEventBus

internal object MenuSelectionNavigation {

    fun findTokenExpiredListener(fragment: Fragment): TokenExpiredListener? {
        // Uses the nearest NavController above the fragment and reads its current graph. The
        // result is null if the key is absent or its default is not a TokenExpiredListener.
        val navController = NavHostFragment.findNavController(fragment)
        val argument =
            navController.graph.arguments[TokenExpiredListenerKey.NAVIGATION_TOKEN_EXPIRED_LISTENER_KEY] ?: return null
        return argument.defaultValue as? TokenExpiredListener
    }

    fun saveTokenExpiredListener(
        navGraph: NavGraph,
        tokenExpiredListener: TokenExpiredListener
    ) {
        navGraph.addArgument(
            TokenExpiredListenerKey.NAVIGATION_TOKEN_EXPIRED_LISTENER_KEY,
            NavArgument.Builder().setDefaultValue(tokenExpiredListener).build()
        )
    }

    fun navigateToMyData(navController: NavController) {
        // These actions start from the setting selection screen, so they work only while it is the
        // current destination; otherwise Navigation throws IllegalArgumentException.
        val action = SettingSelectionFragmentDirections.actionSettingSelectionFragmentToMyDataBSFragment()
        navController.navigate(action)
    }

    fun navigateToUserSupport(navController: NavController) {
        val action = SettingSelectionFragmentDirections.actionSettingSelectionFragmentToUserSupportFragment()
        navController.navigate(action)
    }

    fun navigateToManageCommunications(navController: NavController) {
        val action =
            SettingSelectionFragmentDirections.actionSettingSelectionFragmentToManageCommunicationsFragment()
        navController.navigate(action)
    }

    fun navigateToLegalConditionSubMenu(navController: NavController) {
        val action =
            SettingSelectionFragmentDirections.actionSettingSelectionFragmentToLegalSubMenu()
        navController.navigate(action)
    }

    fun navigateToGDPRCancel(navController: NavController) {
        val action =
            SettingSelectionFragmentDirections.actionSettingSelectionFragmentToGdprCancelPreView()
        navController.navigate(action)
    }

    fun navigateToGDPRCancelPost(navController: NavController) {
        // Valid only from the GDPR cancel pre-view screen, which owns this action.
        val action = GdprCancelPreViewFragmentDirections.actionGdprCancelPreViewToGdprCancelPostView()
        navController.navigate(action)
    }

    fun legalConditionSubMenuNavigateToTermsWeb(
        navController: NavController,
        menuOptionItem: LegalConditionSubMenuOptionItem
    ) {
        // The chosen sub-menu option is passed as the legalOption argument of the terms web
        // screen.
        val action = LegalConditionSubMenuFragmentDirections
            .actionLegalConditionSubMenuToTermsWebFragment2()
            .setLegalOption(menuOptionItem)
        navController.navigate(action)
    }

    fun closeMenuContainer(fragment: Fragment, navController: NavController) {
        // Pops the setting selection screen and everything above it. If that screen is not on the
        // back stack, nothing is popped and the result is ignored.
        navController.popBackStack(R.id.settingSelectionFragment, true)
        val closeMenuListener: CloseMenuListener? = ShowMenuListenersEventBus.closeMenuListener
        // A close listener on the bus decides how the container closes. Without one, the activity
        // receives a back press through its dispatcher.
        if (closeMenuListener != null) {
            closeMenuListener.onCloseMenu(fragment)
        } else {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
