/*
 * Turns a screen identifier into the localized name used for analytics screen views. An identifier
 * is either a ScreenName constant from the terms fragments or the simple class name of a fragment.
 * getScreenViewRes maps it to a string resource ID, and getScreenViewName resolves that ID through
 * the given context. A null or unknown identifier gives null, which tells the caller that no
 * screen view needs to be sent.
 */
package net.cyritro.campusdigitalservices.presentation.utils.analytics

import android.content.Context

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.ManageCommunicationsFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MyDataBSFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.SettingSelectionFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel.GdprCancelPostViewFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel.GdprCancelPreViewFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.UserSupportFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.CompleteProfileFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndCompleteProfileFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionsFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsWebFragment

object ScreenViewName {

    /**
     * Zero works as the sentinel because Android never assigns 0 as a resource ID, so it cannot
     * clash with a real string resource.
     */
    private const val SCREEN_VIEW_NOT_NEED_SEND = 0

    /**
     * Maps a screen name to the string resource of its screen view name,
     * or [SCREEN_VIEW_NOT_NEED_SEND] when there is none.
     */
    private fun getScreenViewRes(screenName: String?): Int =
        when (screenName) {
            // The when branches are compared with equals in order, and the first match wins, so an
            // identifier matching two branches gets the earlier one.
            TermsConditionsFragment.ScreenName.FINANCIAL_SCREEN ->
                R.string.terms_conditions_fragment_with_financial
            TermsConditionsFragment.ScreenName.NO_FINANCIAL_SCREEN ->
                R.string.terms_conditions_fragment_with_no_financial
            TermsConditionsFragment.ScreenName.FINANCIAL_AFTER_NO_FINANCIAL_SCREEN ->
                R.string.terms_conditions_fragment_with_financial_after_no_financial
            // Matches when the caller passes the fragment's simple class name:
            // "CompleteProfileFragment" resolves to template_activity_complete_profile.
            CompleteProfileFragment::class.simpleName ->
                R.string.template_activity_complete_profile
            EndCompleteProfileFragment::class.simpleName ->
                R.string.template_thank_you_page
            TermsWebFragment.ScreenName.PRIVACY_POLICY ->
                R.string.terms_web_fragment_privacy_policy
            TermsWebFragment.ScreenName.LEGAL_NOTICE ->
                R.string.terms_web_fragment_legal_notice
            SettingSelectionFragment::class.simpleName ->
                R.string.template_activity_setting_selector
            UserSupportFragment::class.simpleName ->
                R.string.template_activity_user_support
            MyDataBSFragment::class.simpleName ->
                R.string.template_activity_profile
            ManageCommunicationsFragment::class.simpleName ->
                R.string.manage_communications_fragment
            LegalConditionSubMenuFragment::class.simpleName ->
                R.string.legal_condition_sub_menu_fragment
            GdprCancelPreViewFragment::class.simpleName ->
                R.string.template_view_pre_gdpr_cancel
            GdprCancelPostViewFragment::class.simpleName ->
                R.string.template_view_post_gdpr_cancel
            else -> SCREEN_VIEW_NOT_NEED_SEND
        }

    /**
     * For example, a null or unrecognised name falls into the else branch, gets 0 back and returns
     * null without touching the context.
     */
    fun getScreenViewName(context: Context, screenName: String?): String? {
        val screenViewResource = getScreenViewRes(screenName)
        return if (screenViewResource != SCREEN_VIEW_NOT_NEED_SEND) {
            // The string is looked up through the context, so the result follows that context's
            // current locale and configuration.
            context.getString(screenViewResource)
        } else {
            null
        }
    }

}
