/*
 * Lets the user review and change their commercial-communication consents against the server copy
 * held by TermsConditionsViewModel. On view creation the screen builds the header, the button and
 * the commercial checkboxes, attaches the observers, and only then requests the user's benefits. A
 * spinner shows until that first load succeeds; then the checkboxes are ticked from the stored
 * terms. Saving copies the cached benefits with the currently checked terms and sends them. Either
 * success leads to a dialog that navigates up. Load or update errors show an error dialog, and an
 * AccessDenied error also notifies the token-expired listener.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import button.ClickListener
import header.HeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.TermsOfService
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateManageCommunicationsFragmentBinding
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.TermsConditionsViewModel
import app.network.RetrofitProvider
import java.util.ArrayList

class ManageCommunicationsFragment :
    BaseDataBindingFragment<CampusServiceTemplateManageCommunicationsFragmentBinding>() {

    /**
     * The view model is built lazily so that requireContext only runs once the fragment is
     * attached. Scoping it with ViewModelProvider(this) keeps the same instance across
     * configuration changes of this fragment.
     */
    private val viewModel by lazy {
        val viewModelFactory: TermsConditionsViewModel.TermsConditionsViewModelFactory =
            TermsConditionsViewModel.TermsConditionsViewModelFactory(
                retrofit = RetrofitProvider.getClient(
                    null,
                    requireContext().applicationContext
                )
            )

        ViewModelProvider(this, viewModelFactory).get(TermsConditionsViewModel::class.java)
    }

    /**
     * This field is null until the first emission arrives, so pressing the button before the load
     * finishes sends nothing.
     */
    private var userSantanderBenefits: UserSantanderBenefits? = null


    private fun configureHeader() {
        with(binding.manageCommunicationHeader) {
            configure(
                getString(R.string.campus_services_manage_comunications),
                object : HeaderListener {

                    override fun onClickBack() {
                        findNavController().navigateUp()
                    }

                    override fun onClickClose() {
                    }
                }
            )
        }
    }

    private fun configureTermsCheckBox() {
        // Only checkboxes of type COMMERCIAL are read from the stored configuration, so the list
        // shows marketing consents alone.
        val termsCheckBoxList = ServicesConfigurationManager.getReadInstance(requireContext())
            .getTermsCheckBoxListWithType(type = Checkbox.CheckboxType.COMMERCIAL)
        binding.manageCommunicationTermsConditionsCheckBoxList.addCheckBox(
            checkboxModelList = termsCheckBoxList,
            showPrivacy = {},
            showLegalNotice = {}
        )
    }

    private fun dialogChangeSucceed() {
        // The dialog is skipped if the fragment is no longer attached. Because it cannot be
        // cancelled, the continue button is the only way out of it, and that button leaves the
        // screen.
        context?.let { context ->
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.campus_services_my_data_bs_dialog_successful_saving_title))
            builder.setPositiveButton(getString(R.string.campus_services_my_data_bs_continue)) { _, _ ->
                findNavController().navigateUp()
            }

            builder.setCancelable(false)
            builder.show()
        }
    }


    private fun initButton() {
        binding.manageCommunicationBtEdit.configure(
            title = getString(R.string.campus_services_my_data_bs_button_title),
            color = null,
            listener = object : ClickListener {
                override fun onClick() {

                    // The edit copies the last fetched benefits, swapping in every checkbox
                    // currently ticked as the first constructor argument; all other fields stay as
                    // received.
                    val updateUserSantanderBenefits =
                        userSantanderBenefits?.copy(binding.manageCommunicationTermsConditionsCheckBoxList.getAllTermsOfServiceChecked())

                    if (updateUserSantanderBenefits != null) {
                        viewModel.sendTerms(updateUserSantanderBenefits)
                    }
                }

            },
            isDarkStyle = false,
            showSeparation = false
        )
    }


    private fun initView() {
        // The screen starts in the loading state and leaves it only on a GetUserSuccess emission.
        setViewStatus(isLoading = true)
        initButton()
        configureHeader()
        // The checkboxes must exist before the data arrives, because updatedTermsCheckBox only
        // sets rows that are already in the list.
        configureTermsCheckBox()
    }


    private fun liveUserError() {
        // Both error streams behave alike: every error ends with navigating up after the dialog is
        // confirmed. AccessDenied also marks the dialog as a forced logout and fires the
        // token-expired callback first.
        viewModel.liveUpdateUserSantanderBenefitsError.observe(viewLifecycleOwner) {
            showErrorDialog(
                isForcedLogout = it is UpdateUserSantanderBenefitsError.AccessDenied,
                positiveButtonListener = {
                    if (it is UpdateUserSantanderBenefitsError.AccessDenied) {
                        tokenExpiredListener?.onTokenExpired()
                    }
                    findNavController().navigateUp()
                }
            )
        }
        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) {
            showErrorDialog(
                isForcedLogout = it is GetUserSantanderBenefitsError.AccessDenied,
                positiveButtonListener = {
                    if (it is GetUserSantanderBenefitsError.AccessDenied) {
                        tokenExpiredListener?.onTokenExpired()
                    }
                    findNavController().navigateUp()
                }
            )
        }
    }

    private fun liveUserInfo() {
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) {
            // The cache is refreshed on both get and update success, so a second save starts from
            // the latest server state.
            userSantanderBenefits = it.userSantanderBenefits
            when (it) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    setViewStatus(isLoading = false)
                    // The checkboxes are synced only after a fetch; an update success shows the
                    // dialog without re-reading the terms.
                    updatedTermsCheckBox(it.userSantanderBenefits.getAllTermsOfServiceOfCommercial())
                }
                is UserObservable.UserResultSuccess.UpdateUserSuccess -> {
                    dialogChangeSucceed()
                }
            }
        }
    }

    private fun setViewStatus(isLoading: Boolean) {
        binding.run {
            // INVISIBLE rather than GONE keeps both views in the layout, so switching between them
            // does not reflow the screen.
            manageCommunicationProgressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            manageCommunicationScrollView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        }
    }

    // Checkboxes without a matching term keep their current state.
    private fun updatedTermsCheckBox(termsOfService: ArrayList<TermsOfService>) {
        binding.manageCommunicationTermsConditionsCheckBoxList.checkBoxList.forEach {
            // For example, with terms [A: true, B: null] and checkboxes A, B and C, A is checked,
            // B is unchecked because null counts as false, and C is left unchanged.
            termsOfService.find { term -> term.id == it.checkBoxData.id }?.let { term ->
                it.checkBox.isChecked = term.status ?: false
            }
        }
    }

    override fun getClassSimpleName(): String = ManageCommunicationsFragment::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is resolved before the observers are attached, so an AccessDenied error can
        // reach it.
        tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(this)
        initView()
        liveUserInfo()
        liveUserError()
        // The fetch is issued after both observers are registered, so its result and any error
        // both have a handler.
        viewModel.getUserInf()
    }

    override fun getViewBinding(): CampusServiceTemplateManageCommunicationsFragmentBinding = CampusServiceTemplateManageCommunicationsFragmentBinding.inflate(layoutInflater)
}
