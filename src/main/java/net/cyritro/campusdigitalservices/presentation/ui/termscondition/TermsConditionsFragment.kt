/*
 * Runs the terms-and-conditions consent screen: it asks the view model for the user record, then
 * either skips ahead to another destination or shows a checkbox form built from the configuration
 * feed. Accepting or cancelling writes the chosen terms into the stored record and sends it back
 * through the same view model. The resulting update success or error comes back on LiveData
 * streams, which pick the next navigation target. The record copy and the flags
 * isSendTermTypeCommercialYet and isAcceptedTermsTypeAllowBefore carry the state between the fetch
 * result, the button handlers and the update result. The observers must be registered before the
 * fetch is requested, and registerType must be set before results are handled.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.network.RetrofitProvider
import com.cyritro.campusdigitaluiresources.extensions.hide
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityTermsConditionsBinding
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UserError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.custom.TermsConditionsCheckBoxList
import net.cyritro.campusdigitalservices.presentation.custom.dialog.DialogShowMinor
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.Utils
import net.cyritro.campusdigitalservices.presentation.utils.inVisible
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.presentation.utils.visible
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.TermsConditionsViewModel

class TermsConditionsFragment : BaseDataBindingFragment<CampusServiceTemplateActivityTermsConditionsBinding>(), TermsConditionsCheckBoxList.StatusButtonListener {

    /**
     * Copy of the latest user record, replaced on every emission of liveUserSantanderBenefits. It
     * is lateinit, so configureButtons, configureCheckBox, cancel and accept depend on
     * liveUserInfo having stored it first. accept and cancel overwrite its termsOfService before
     * sending it.
     */
    private lateinit var userSantanderBenefits: UserSantanderBenefits
    /**
     * Becomes true once this screen has sent a terms update, either from accept or from the
     * commercial-only send in cancel. It stops cancel from sending again, and on UpdateUserSuccess
     * it chooses between the carousel and cancel.
     */
    private var isSendTermTypeCommercialYet = false
    /**
     * Limits the screen-view analytics event to once per view. onDestroyView resets it, so a
     * recreated view reports the screen again.
     */
    private var isSendScreenViewAnalytics = false
    private var screenName = ScreenName.NOT_ASSIGNED_SCREEN
    /**
     * Set when the fetched user already had terms, so the form only covers the rest. On
     * UpdateUserSuccess it selects the first routing branch.
     */
    private var isAcceptedTermsTypeAllowBefore = false
    private var visibleColor: Int = 0
    /**
     * Read from the navigation trigger in onViewCreated. When it is null, no screen name is
     * assigned in assignedAndSendScreenName.
     */
    private var registerType: LegalTermsType? = null

    /**
     * Built lazily on first access, using a factory that wraps a Retrofit client made from the
     * application context. ViewModelProvider(this) scopes the instance to this fragment.
     */
    private val viewModel: TermsConditionsViewModel by lazy {
        val retrofit = RetrofitProvider.getClient(null, requireContext().applicationContext)
        val factory = TermsConditionsViewModel.TermsConditionsViewModelFactory(retrofit)
        ViewModelProvider(this, factory)[TermsConditionsViewModel::class.java]
    }

    override fun getClassSimpleName() = null

    /**
     * Resets the analytics guard and removes the user-record observers tied to the view lifecycle
     * before the base class tears the view down.
     */
    override fun onDestroyView() {
        isSendScreenViewAnalytics = false
        viewModel.apply {
            liveUserSantanderBenefits.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    override fun getViewBinding(): CampusServiceTemplateActivityTermsConditionsBinding {
        return CampusServiceTemplateActivityTermsConditionsBinding.inflate(layoutInflater)
    }

    /**
     * Observers are registered before getUserInf is requested. LiveData delivers only to started
     * owners, so results arrive after this method returns, once registerType below has been
     * assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // tokenExpiredListener belongs to the base fragment. errorManager calls it for
        // access-denied errors.
        tokenExpiredListener = TermsConditionNavigation.findTokenExpiredListener()

        // Makes the whole root invisible, not only a title. The screen stays blank until initView
        // runs, so a user who is sent straight on never sees the form.
        hideTitle()
        liveUserInfo()
        liveUpdateUserError()
        viewModel.getUserInf()

        registerType = TermsConditionNavigation.findTriggerRegisterType(fragment = this)
    }

    private fun hideTitle() {
        binding.root.inVisible()
    }

    /**
     * Each error stream treats only its own AccessDenied type as an expired token. Every other
     * error is reported as a registration failure.
     */
    private fun liveUpdateUserError(){
        viewModel.liveUpdateUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            var isTokenExpired = false
            if (error is UpdateUserSantanderBenefitsError.AccessDenied){
                isTokenExpired = true
            }
            errorManager(isTokenExpired,error)
        }
        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            var isTokenExpired = false
            if (error is GetUserSantanderBenefitsError.AccessDenied){
                isTokenExpired = true
            }
            errorManager(isTokenExpired,error)
        }

    }

    /**
     * An expired token goes to the base-class listener. Any other error goes to the event bus
     * error listener, if one is set. In both cases an error dialog follows, marked as a forced
     * logout when the token expired, and its callback closes the terms container through the
     * grandparent fragment.
     */
    private fun errorManager(isTokenExpired: Boolean, error: UserError) {
        if (isTokenExpired) {
            tokenExpiredListener?.onTokenExpired()
        } else {
            TermsConditionListenerEventBus.termsConditionErrorListener?.onRegisterFailure(error)
        }

        showErrorDialog(isForcedLogout = isTokenExpired) {
            TermsConditionNavigation.closeTermsConditionContainer(
                requireParentFragment().requireParentFragment(),
                findNavController()
            )
        }
    }

    private fun liveUserInfo() {
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) { userObservable ->
            userSantanderBenefits = userObservable.userSantanderBenefits.copy()

            // For GetUserSuccess the route is: minor → minor dialog, then cancel; terms and
            // commercial → carousel; terms without commercial and a NoFinancial trigger →
            // carousel; otherwise → the form. For example, a user with terms but no commercial,
            // arriving from a Financial trigger, sees the form with isAcceptedTermsTypeAllowBefore
            // set to true.
            when (userObservable) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    // Runs after the copy above is stored, because assignedAndSendScreenName reads
                    // the stored field rather than the emission.
                    assignedAndSendScreenName()

                    if (userObservable.userSantanderBenefits.isUserMinor()) {
                        DialogShowMinor.showMinorError(requireContext()) {
                            cancel()
                        }
                    } else {
                        if (userObservable.userSantanderBenefits.userHasTerms()) {
                            isAcceptedTermsTypeAllowBefore = true
                            if ((userObservable.userSantanderBenefits.userHasCommercial())) {
                                navigateToCarouselBannerWebView()
                            } else if(registerType == LegalTermsType.NoFinancial) {
                                navigateToCarouselBannerWebView()
                            }else {
                                initView()
                            }
                        } else {
                            initView()
                        }
                    }
                }
                is UserObservable.UserResultSuccess.UpdateUserSuccess -> {
                    AnalyticsHelper.sendUserTermsAcceptedOriginEvent(
                        TermsConditionNavigation.findEventUserTermsAcceptedOriginParams(this),
                        this
                    )

                    // For a user who already had terms: if commercial is now accepted, open
                    // complete profile in web-view mode. If not, go to the carousel when this
                    // screen sent the update, or cancel otherwise.
                    if (isAcceptedTermsTypeAllowBefore) {
                        if ((userObservable.userSantanderBenefits.userHasCommercialAccepted())) {
                            navigateToCompleteProfile(CompleteProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW)
                        } else {
                            if(isSendTermTypeCommercialYet){
                                navigateToCarouselBannerWebView()
                            }else {
                                cancel()
                            }
                        }
                    } else if (registerType == LegalTermsType.Financial) {
                        if ((userObservable.userSantanderBenefits.userHasCommercialAccepted())) {
                            navigateToCompleteProfile(CompleteProfileNavigationMode.NAVIGATE_TO_END_PROFILE)
                        } else {
                            navigateToEndCompleteProfile(EndProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW)
                        }
                    } else {
                        navigateToEndCompleteProfile(EndProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW)
                    }
                }
            }
        }
    }

    /**
     * Example: terms present without commercial gives "After No Financial". Terms and commercial
     * both present gives NOT_ASSIGNED_SCREEN, so no event is sent. No terms maps registerType
     * through LegalTermsType, or falls back to NOT_ASSIGNED_SCREEN when registerType is null.
     */
    private fun assignedAndSendScreenName(){
        if(!isSendScreenViewAnalytics) {
            isSendScreenViewAnalytics = true

            screenName = if (userSantanderBenefits.userHasTerms()) {
                if (!userSantanderBenefits.userHasCommercial()) {
                    ScreenName.FINANCIAL_AFTER_NO_FINANCIAL_SCREEN
                } else {
                    ScreenName.NOT_ASSIGNED_SCREEN
                }
            } else {
              registerType?.let { registerType ->
                  LegalTermsType.toTermsConditionScreenName(registerType)
              }?:run{
                  ScreenName.NOT_ASSIGNED_SCREEN
              }
            }

            if(screenName != ScreenName.NOT_ASSIGNED_SCREEN) {
                sendEventScreenName(screenName)
            }
        }
    }

    //region navigation
    private fun navigateToCarouselBannerWebView() {
        // Passes the grandparent fragment. requireParentFragment throws IllegalStateException
        // unless this fragment is nested two levels deep.
        TermsConditionNavigation.termsConditionNavigateToCarouselBannerWebView(
            fragment = requireParentFragment().requireParentFragment(),
            navController = findNavController()
        )
    }

    private fun navigateToEndCompleteProfile(mode: EndProfileNavigationMode) {
        TermsConditionNavigation.termsConditionNavigateToEndCompleteProfile(
            endProfileNavigationMode = mode,
            navController = findNavController()
        )
    }

    private fun navigateToCompleteProfile(mode: CompleteProfileNavigationMode) {
        TermsConditionNavigation.termsConditionNavigateToCompleteProfile(
            completeProfileNavigationMode = mode,
            navController = findNavController()
        )
    }

    private fun navigateToTermsWeb(item: LegalConditionSubMenuOptionItem) {
        TermsConditionNavigation.termsConditionNavigateToTermsWeb(
            navController = findNavController(),
            legalConditionSubMenuOptionItem = item
        )
    }
    //endregion

    private fun showTerms(item: LegalConditionSubMenuOptionItem) {
        navigateToTermsWeb(item)
    }

    /**
     * Shows the root again. The content area is populated only when the configuration feed table
     * exists; without it the content stays invisible, yet the buttons are still configured below.
     */
    private fun initView() {
        binding.root.visible()

        val feed =
            ServicesConfigurationManager.getReadInstance(requireContext()).getFeedTable()
        feed?.run {
            configureCheckBox(checkbox)

            binding.run {
                termsConditionTitleHeader.text = header.title
                termsConditionTextHeader.text = with(ReplaceTermsConditionText) {
                    replacePrivacyPolicy(
                        header.text,
                        context = requireContext(),
                        navigation = {
                            showTerms(LegalConditionSubMenuOptionItem.PRIVACY_POLICY)
                        }
                    )
                }
                // Without LinkMovementMethod, the clickable privacy-policy spans that
                // replacePrivacyPolicy produces would not respond to taps.
                termsConditionTextHeader.movementMethod = LinkMovementMethod.getInstance()

                termsConditionTitleFooter.text = footer.title
                termsConditionsTextFooter.text = with(ReplaceTermsConditionText) {
                    replacePrivacyPolicy(
                        footer.text,
                        context = requireContext(),
                        navigation = {
                            showTerms(LegalConditionSubMenuOptionItem.PRIVACY_POLICY)
                        })
                }
                termsConditionsTextFooter.movementMethod = LinkMovementMethod.getInstance()
                contentConstraintLayout.visible()
            }
        } ?: run {
            binding.contentConstraintLayout.inVisible()
        }

        visibleColor = Utils.getCustomColor(requireContext())
        configureButtons()
    }

    /**
     * Close always routes through cancel, so it can trigger the commercial-only send instead of
     * closing.
     */
    private fun configureButtons() {
        binding.btClose.setOnClickListener {
            cancel()
        }

        // The accept button starts enabled only when the user already has terms. After that, the
        // checkbox list toggles it through setStatusButton.
        val hasTerms = userSantanderBenefits.userHasTerms()
        binding.termisConditionButtonAcept
            .setupPrimaryButton(text = requireContext().getString(R.string.campus_services_tc_main_button_text)) {
                accept()
            }.setPrimaryButtonEnabled(hasTerms)
    }

    /**
     * Cancellation is reported to the observer first. When the trigger is Financial, nothing has
     * been sent yet, and the user has terms but no commercial, only the commercial checkbox values
     * are sent. The method then returns, and the UpdateUserSuccess branch decides the destination.
     * Every other case closes the container right away.
     */
    private fun cancel() {
        TermsConditionListenerEventBus.termsAndConditionRegisterStatusObserver?.onCancelRegister()
        if(!isSendTermTypeCommercialYet && registerType == LegalTermsType.Financial){
            if(!userSantanderBenefits.userHasCommercial() && userSantanderBenefits.userHasTerms()){
                userSantanderBenefits.termsOfService = binding.termsConditionsCheckBoxList.getAllCommercialCheckbox()
                viewModel.sendTerms(userSantanderBenefits)
                isSendTermTypeCommercialYet = true
                return
            }
        }
        TermsConditionNavigation.closeTermsConditionContainer(
            fragment = requireParentFragment().requireParentFragment(),
            navController = findNavController()
        )
    }

    /**
     * Taps are ignored while the primary button is disabled. The flag is set before sendTerms, so
     * the update result handler sees it.
     */
    private fun accept() {
        if (binding.termisConditionButtonAcept.getButtonPrimary().isEnabled) {
            isSendTermTypeCommercialYet = true
            userSantanderBenefits.termsOfService =
                binding.termsConditionsCheckBoxList.getAllTermsOfServiceChecked()
            viewModel.sendTerms(userSantanderBenefits)
        }
    }

    /**
     * The checkbox models come from TermsConditionsHelper, filtered by trigger type, user record
     * and feed entries, and they fill the custom list. This fragment receives enable and disable
     * callbacks from that list. The select-all listener writes isChecked only when the value
     * differs, which keeps the master box in step with the items.
     */
    private fun configureCheckBox(termsOfServiceList: List<Checkbox>) {

        TermsConditionsHelper.getFilteredCheckBoxList(registerType!!, userSantanderBenefits, termsOfServiceList)
            .let {
            binding.termsConditionsCheckBoxList.run {
                setStatusButtonListener(this@TermsConditionsFragment)
                setCheckBoxSelectedAllListener(object :
                    TermsConditionsCheckBoxList.CheckBoxSelectedAllListener {
                    override fun onAllSelected() {
                        if (!binding.campusServiceTermsConditionCheckBoxSelectAll.isChecked) {
                            binding.campusServiceTermsConditionCheckBoxSelectAll.isChecked = true
                        }
                    }

                    override fun onDeselected() {
                        if (binding.campusServiceTermsConditionCheckBoxSelectAll.isChecked) {
                            binding.campusServiceTermsConditionCheckBoxSelectAll.isChecked = false
                        }
                    }
                })

                addCheckBox(
                    checkboxModelList = it,
                    showPrivacy = {
                        showTerms(LegalConditionSubMenuOptionItem.PRIVACY_POLICY)
                    },
                    showLegalNotice = {
                        showTerms(LegalConditionSubMenuOptionItem.LEGAL_NOTICE)
                    }
                )
            }
        }

        binding.run {
            // The master box pushes its state to every item. Item changes come back through the
            // select-all listener above.
            campusServiceTermsConditionCheckBoxSelectAll.setOnClickListener {
                if (campusServiceTermsConditionCheckBoxSelectAll.isChecked) {
                    termsConditionsCheckBoxList.selectAll()
                } else {
                    termsConditionsCheckBoxList.deselectAll()
                }
            }

            // Starts unchecked on every initView. onAllSelected checks it once the list reports
            // every item selected.
            campusServiceTermsConditionCheckBoxSelectAll.isChecked = false

            val layoutParams =
                termsConditionsCheckBoxList.layoutParams as ViewGroup.MarginLayoutParams
            // A NoFinancial trigger hides the select-all row and removes the list's start indent.
            // Other triggers show the row and indent the list by 24dp.
            if(registerType == LegalTermsType.NoFinancial) {
                termsConditionsCheckBoxListAllCheckBoxContainer.hide()
                layoutParams.marginStart = 0
            }else{
                termsConditionsCheckBoxListAllCheckBoxContainer.visible()
                layoutParams.marginStart =
                    resources.getDimensionPixelSize(R.dimen.spacing_24dp)
            }
            // Reassigning layoutParams makes the view apply the changed margin and request a new
            // layout.
            termsConditionsCheckBoxList.layoutParams = layoutParams
        }
    }

    /**
     * Called by the checkbox list to enable or disable the accept button.
     */
    override fun setStatusButton(enabled: Boolean) {
        binding.termisConditionButtonAcept.setPrimaryButtonEnabled(enabled)
    }

    /**
     * Applies the template background color to the status bar on every resume.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(
            resources.getColor(
                R.color.template_background_color,
                null
            ),
            true
        )
    }

    /**
     * Analytics screen labels. NOT_ASSIGNED_SCREEN means no screen-view event is sent.
     */
    object ScreenName {
        const val NO_FINANCIAL_SCREEN = "No Financial"
        const val FINANCIAL_SCREEN = "Financial"
        const val FINANCIAL_AFTER_NO_FINANCIAL_SCREEN = "After No Financial"
        const val NOT_ASSIGNED_SCREEN = "Not Assigned"
    }

}
