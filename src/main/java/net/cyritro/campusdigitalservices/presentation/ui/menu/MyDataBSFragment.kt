/*
 * Shows and edits the loaded user's benefits profile (personal mail, nationality and interest
 * chips) and saves it through MyDataBSViewModel. Loading is chained: onViewCreated asks for the
 * user, the user result requests the countries JSON, and the countries result builds the spinner
 * and fills the form. The save button checks the mail, copies the form into the loaded
 * UserSantanderBenefits and sends it. The update result refills the form and opens a dialog that
 * goes back. Each error stream hides the progress bar and shows an error dialog, reporting an
 * expired token on AccessDenied.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat.getColor
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import button.ClickListener
import header.HeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.CustomError
import net.cyritro.campusdigitalservices.data.model.configuration.SanInterest
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateMyDataBsBinding
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.custom.CustomTag
import net.cyritro.campusdigitalservices.presentation.utils.Utils
import net.cyritro.campusdigitalservices.presentation.utils.gone
import net.cyritro.campusdigitalservices.presentation.utils.visible
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.MyDataBSViewModel
import app.network.RetrofitProvider
import org.json.JSONArray

class MyDataBSFragment : BaseDataBindingFragment<CampusServiceTemplateMyDataBsBinding>() {

    /**
     * Built on first use, which is the observer setup in onViewCreated, and scoped to this
     * fragment through ViewModelProvider(this, factory), so it is reused while the fragment lives.
     */
    private val viewModel by lazy {
        val application = requireContext().applicationContext
        val retrofit = RetrofitProvider.getClient(null, application)
        val factory = MyDataBSViewModel.MyDataViewModelFactory(retrofit)
        ViewModelProvider(this, factory)[MyDataBSViewModel::class.java]
    }
    private lateinit var arrayCountries: Array<String>
    private lateinit var interestList: List<SanInterest>
    /**
     * Stays null until GetUserSuccess arrives. setUserInfo edits this same object in place before
     * sending it, so a later refill shows the saved values.
     */
    private var userInfo: UserSantanderBenefits? = null
    /**
     * Holds the chips shown in tagGroup, in interestList order. setUserInfo reads selections only
     * from here, so it must match the views on screen.
     */
    private var tagList = mutableListOf<CustomTag>()

    //CAMPUS COLORS
    private var mainColorCampus = 0
    private var visibleColor = 0
    private var visibleColorInMainBG = 0

    private var spinnerHint: String = ""

    override fun getClassSimpleName() = MyDataBSFragment::class.java.simpleName
    override fun getViewBinding() = CampusServiceTemplateMyDataBsBinding.inflate(layoutInflater)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Colours the root view that the base class builds from getViewBinding.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            setBackgroundColor(getColor(requireContext(), R.color.template_background_color))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is kept by the base class and called from the error observers when access
        // is denied.
        tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(this)
        // Read again on each view creation, and each entry becomes one chip in configAboutYou.
        interestList = ServicesConfigurationManager.getReadInstance(requireContext()).getInterestList()
        configureUI()
        liveDataJsonCountries()
        liveDataUser()
        liveDataUserError()
        // Stays visible until the first user result or user error arrives.
        showProgressBar()
        viewModel.getUserInf()
    }

    private fun configureUI() {
        initHeader()
        initButton()
        customizeColors()
    }

    /**
     * For example, JSON ["Spain","Chile"] gives [hint, "Chile", "Spain"]. optString makes
     * non-string entries come out as text rather than failing.
     */
    private fun initArrayCountries(jsonArray: JSONArray) {
        val jsonArrayLength = jsonArray.length()
        arrayCountries = Array(jsonArrayLength) { jsonArray.optString(it) }
        // The hint is put before the sorted countries, so it always sits at index 0 rather than
        // being sorted in among them.
        arrayCountries = arrayOf(spinnerHint) + arrayCountries.sortedArray()
    }

    /**
     * Needs arrayCountries to be built first. On the first load this holds because it runs from
     * the countries observer. After an update it reuses the same array.
     */
    private fun fillFormWithUserInfo() {
        fillSpinnerNations()
        configAboutYou()
    }

    private fun setSelectionSpinnerNationality() {
        // A null or empty nationality maps to the hint, which selects index 0.
        val nationality =
            if (userInfo?.profile?.nationality.isNullOrEmpty()) spinnerHint
            else userInfo!!.profile.nationality
        binding.editProfileAboutMe.aboutMeSpinnerNation.setSelection(
            arrayCountries.indexOf(
                nationality
            )
        )
    }

    private fun fillSpinnerNations() {
        val adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, arrayCountries)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.editProfileAboutMe.aboutMeSpinnerNation.adapter = adapter
    }

    private fun configAboutYou() {
        // When no mail is stored, the field is left as it is.
        if (!userInfo?.profile?.personalMail.isNullOrEmpty()) {
            binding.editProfileAboutMe.etUserEmail.setText(userInfo?.profile?.personalMail)
            binding.editProfileAboutMe.etUserEmail.setHint("")
        }
        setSelectionSpinnerNationality()
        val userTags = userInfo?.profile?.interest.orEmpty()
        // Clearing both the views and tagList lets a refill after an update rebuild the chips
        // without duplicating them.
        binding.tagGroup.removeAllViews()
        tagList.clear()
        interestList.forEachIndexed { i: Int, interest: SanInterest ->
            val tag = CustomTag(requireContext(), interest, i)
            // A chip starts selected when its name is one of the stored interests.
            tag.isSelected = userTags.contains(interest.name)
            tag.chip.setOnClickListener {
                // Toggling only changes the flag here. The new choice takes effect when the user
                // saves.
                tag.isSelected = tag.isSelected.not()
            }
            tagList.add(tag)
            binding.tagGroup.addView(tag.chip)
        }
    }

    private fun initHeader() {
        binding.templateEditProfileNewHeader.configure(
            getString(R.string.campus_services_my_data_bs_title),
            object : HeaderListener {
                override fun onClickBack() {
                    findNavController().navigateUp()
                }

                override fun onClickClose() {}
            })
    }

    private fun initButton() {
        binding.btSaveChangeEditProfile.configure(
            getString(R.string.campus_services_my_data_bs_button_title),
            null,
            object : ClickListener {
                override fun onClick() {
                    checkEmailFormat()
                }
            },
            false,
            false
        )
    }

    private fun checkEmailFormat() {
        // An empty field skips validation, and setUserInfo then keeps the stored mail. A field
        // holding only spaces is not empty, so it still goes through verificationEmailFormat.
        if (binding.editProfileAboutMe.etUserEmail.text.toString().isEmpty()) {
            setUserInfo()
        } else {
            if (Utils.verificationEmailFormat(binding.editProfileAboutMe.etUserEmail.text.toString()))
                setUserInfo()
            else
                Utils.openDialogDefaultOneBtn(
                    requireContext(),
                    getString(R.string.campus_services_error_dialog_format_email_incorrect_title),
                    CustomError(CustomError.ERROR_FORMAT_EMAIL_INCORRECT).getReason(requireContext()),
                    getString(R.string.campus_services_error_dialog_try_again_btn),
                    null
                )
        }
    }

    private fun dialogChangeSucceed() {
        // The update result can arrive after the fragment is detached. In that case no dialog is
        // built, because requireContext would throw.
        if (context != null) {
            AlertDialog.Builder(requireContext()).apply {
                setTitle(getString(R.string.campus_services_my_data_bs_dialog_successful_saving_title))
                // Since the dialog cannot be cancelled, this button is the only way out, and it
                // leaves the screen through the activity's back dispatcher.
                setPositiveButton(getString(R.string.campus_services_my_data_bs_continue)) { dialog, which ->
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                setCancelable(false)
            }.show()
        }
    }

    private fun setUserInfo() {
        // If chips were built, this collects the names of the selected ones, in chip order. For
        // example, with chips A, B and C where A and C are selected, the result is [A, C].
        val interests = arrayListOf<String>()
        for (tag in tagList) {
            if (tag.isSelected)
                interests.add(tag.interest.name)
        }

        // Nothing is sent while no user has been loaded. Interests are always overwritten: they
        // become exactly the selected chip names, in chip order. Nationality is overwritten
        // whenever the spinner has a selection. The mail is replaced only when the field is not
        // blank, so clearing the field keeps the stored address.
        userInfo?.let { user ->
            binding.editProfileAboutMe.aboutMeSpinnerNation.selectedItem?.let {
                user.profile.nationality = it.toString()
            }
            if (binding.editProfileAboutMe.etUserEmail.text.toString().isNotBlank()) {
                user.profile.personalMail =
                    binding.editProfileAboutMe.etUserEmail.text.toString()
            }
            user.profile.interest = interests

            // The bar is hidden again by UpdateUserSuccess or by the update error observer.
            showProgressBar()
            viewModel.updateUser(user)
        }
    }

    private fun customizeColors() {
        mainColorCampus = Utils.getMainColor(requireContext())
        visibleColor = Utils.getCustomColor(requireContext())
        visibleColorInMainBG = Utils.getCustomColorForMainColorInBackground(requireContext())

        // Uses the campus main colour at 10% alpha, so the block takes a light tint of it.
        binding.llProfileData.setBackgroundColor(
            Utils.getColorWithAlpha(
                mainColorCampus,
                0.1f
            )
        )
        binding.editProfileAboutMe.textInputEmail.setBackgroundColor(
            getColor(
                requireContext(),
                R.color.template_background_color
            )
        )
        binding.editProfileAboutMe.etUserEmail.setBackgroundColor(
            getColor(
                requireContext(),
                R.color.template_background_color
            )
        )
    }

    private fun liveDataJsonCountries() {
        // Fires after getCountriesJson is requested by GetUserSuccess. At that point userInfo is
        // already set, so the form fills with the user's data.
        viewModel.liveDataJsonCountries.observe(viewLifecycleOwner) {
            initArrayCountries(it)
            fillFormWithUserInfo()
        }
    }

    private fun liveDataUser() {
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) {
            // Any other result type is ignored here.
            when (it) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    // The bar is hidden before the countries arrive, so the form stays empty until
                    // the countries observer fills it.
                    hideProgressBar()
                    userInfo = it.userSantanderBenefits
                    viewModel.getCountriesJson(requireContext())
                }

                is UserObservable.UserResultSuccess.UpdateUserSuccess -> {
                    // The form is rebuilt from the edited userInfo before the dialog opens.
                    fillFormWithUserInfo()
                    hideProgressBar()
                    dialogChangeSucceed()
                }
            }
        }
    }

    private fun liveDataUserError() {
        viewModel.liveUpdateUserSantanderBenefitsError.observe(viewLifecycleOwner) {
            hideProgressBar()
            // The boolean passed says whether the failure is AccessDenied. The callback then asks
            // the listener to handle the expired token only in that case.
            showErrorDialog(it is UpdateUserSantanderBenefitsError.AccessDenied) {
                if (it is UpdateUserSantanderBenefitsError.AccessDenied) {
                    tokenExpiredListener?.onTokenExpired()
                }
            }
        }
        // This observer handles failures of the initial user load, and the one above handles
        // failures of saving.
        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) {
            hideProgressBar()
            showErrorDialog(it is GetUserSantanderBenefitsError.AccessDenied) {
                if (it is GetUserSantanderBenefitsError.AccessDenied) {
                    tokenExpiredListener?.onTokenExpired()
                }
            }
        }
    }

    private fun showProgressBar() {
        binding.progressBar.visible()
    }

    private fun hideProgressBar() {
        binding.progressBar.gone()
    }
}
