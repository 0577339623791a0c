/*
 * Lets the user complete their profile by loading their benefits record through CompleteViewModel,
 * building interest chips and a nationality spinner, and sending their choices back. onViewCreated
 * registers three observers, then getData asks for the user. GetUserSuccess stores userInfo,
 * builds the screen and requests the countries JSON, which then fills the spinner. Continue checks
 * the email, copies email, nationality and selected interests into userInfo, shows progress and
 * calls updateUser. UpdateUserSuccess navigates onward, while an update error notifies the
 * token-expired or failure listener and shows a dialog; the back key is consumed, so only the
 * buttons leave.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import app.network.RetrofitProvider
import com.cyritro.campusdigitaluiresources.extensions.hide
import com.cyritro.campusdigitaluiresources.extensions.makeInvisible
import com.cyritro.campusdigitaluiresources.extensions.show

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.CustomError
import net.cyritro.campusdigitalservices.data.model.configuration.SanInterest
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityCompleteProfileBinding
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.custom.CustomTag
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.Utils
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.CompleteViewModel

import org.json.JSONArray

class CompleteProfileFragment :
    BaseDataBindingFragment<CampusServiceTemplateActivityCompleteProfileBinding>() {


    /**
     * Loaded in onViewCreated from ServicesConfigurationManager; each entry's position becomes the
     * index of its CustomTag.
     */
    private lateinit var interestList: List<SanInterest>
    /**
     * Assigned only when GetUserSuccess arrives; the spinner fill and the save path read it, and
     * reading it before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var userInfo: UserSantanderBenefits
    /**
     * Holds one CustomTag per interest, in interestList order; their isSelected flags drive
     * checkUpdateButton and addInterestToUserInfo.
     */
    private var tagList: MutableList<CustomTag> = arrayListOf()
    private var mainColorCampus: Int = 0
    private var visibleColorInMainBG: Int = 0
    /**
     * Null until fillSpinnerNations runs; checkSpinnerItemSelected treats null as no country
     * chosen.
     */
    private var spinnerNational: Spinner? = null
    /**
     * Put at position 0 of the spinner and compared by text to tell the hint apart from a real
     * country.
     */
    private var spinnerHint: String = ""
    private lateinit var arrayCountries: Array<String>
    override fun getClassSimpleName() = CompleteProfileFragment::class.simpleName

    override fun getViewBinding() = CampusServiceTemplateActivityCompleteProfileBinding.inflate(layoutInflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.template_background_color))
        // The root view must be focusable and focused to receive key events for the listener
        // below.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Only ACTION_DOWN of the back key is consumed; its ACTION_UP and every other key return
        // false and pass through.
        view.setOnKeyListener(View.OnKeyListener() { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Consume the back key
                        return@OnKeyListener true
                    }
                }
            }
            false
        }
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetched before any observer can fire, so an AccessDenied update error can reach it.
        tokenExpiredListener = TermsConditionNavigation.findTokenExpiredListener()


        // Observers are registered before getData issues the request, so its results reach them.
        liveDataJsonCountries()
        liveUserInfo()
        liveUpdateUserError()

        customizeColors()
        // Read before getData so the list is ready when the user result triggers fillInterests.
        interestList = ServicesConfigurationManager.getReadInstance(requireContext()).getInterestList()
        binding.etUserEmail.background = null
        getData()
        adjustFocus()
    }

    //region ForInterests
    private fun fillInterests() {
        // This runs again when a recreated view gets the user result once more. Clearing the
        // views and tagList first keeps the chips from being duplicated.
        binding.tagGroup.removeAllViews()
        tagList.clear()
        interestList.forEachIndexed { index, interest ->
            val tag = CustomTag(requireContext(), interest, index)
            // Each chip starts unselected; a click flips isSelected, clears the email focus and
            // re-evaluates the Continue button.
            tag.customizeChip(false)
            tag.chip.setOnClickListener {
                tag.isSelected = !tag.isSelected
                adjustFocus()
                checkUpdateButton()
            }
            tagList.add(tag)
            binding.tagGroup.addView(tag.chip)
        }
        // Several chips can be selected at once; selection is tracked in CustomTag.isSelected, not
        // by the group.
        binding.tagGroup.isSingleSelection = false
    }
    //endregion ForInterests

    //region ForAboutYou
    private fun addAboutYouToUserInfo()
    {
        userInfo.profile.personalMail = binding.etUserEmail.text.toString()
        // Nationality is written only when a real country is chosen. Otherwise (the hint, no
        // selection, or no countries yet) the value already in the profile is kept.
        if (checkSpinnerItemSelected())
        {
            userInfo.profile.nationality = spinnerNational?.selectedItem.toString()
        }

    }

    private fun checkSpinnerItemSelected(): Boolean {
        // True only when the spinner exists, has a selection, and that selection's text differs
        // from the hint, so position 0 yields false.
        return spinnerNational?.selectedItem != null &&
                spinnerNational?.selectedItem.toString() != spinnerHint
    }

    private fun fillSpinnerNations(arrayJSON: JSONArray)
    {
        spinnerNational = view?.findViewById(R.id.spinner_nation)
        arrayCountries = Array(arrayJSON.length()) {""}

        for(index in 0 until arrayJSON.length())
        {
            arrayCountries[index] = arrayJSON.optString(index)
        }

        // The hint goes before the sorted countries, so position 0 always holds the hint.
        arrayCountries = arrayOf(spinnerHint) + arrayCountries.sortedArray()

        val adapter = object : ArrayAdapter<Any>(
            requireContext(), android.R.layout.simple_spinner_item, arrayCountries
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                // Only the closed spinner's item view loses its left padding; dropdown rows use
                // the dropdown resource set below.
                view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)
                return view
            }
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerNational?.adapter = adapter

        // Restores the stored nationality when it is non-empty, otherwise preselects the hint.
        val selectedSpinner = if(userInfo.profile.nationality != "") userInfo.profile.nationality else spinnerHint

        spinnerNational?.setSelection(arrayCountries.indexOf(selectedSpinner))

        spinnerNational?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener,
            AdapterView.OnItemClickListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                checkUpdateButton()
            }

            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                adjustFocus()
                checkUpdateButton()
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Only a real country (position above 0) with a view re-evaluates the button;
                // choosing the hint leaves the button state unchanged.
                if (view != null) {
                    if (position > 0) {
                        checkUpdateButton()
                    }
                }
                adjustFocus()
            }
        }

    }

    private fun checkEmailFormat()
    {
        // An empty email is accepted and saved as is; a non-empty one must pass
        // Utils.verificationEmailFormat, otherwise a dialog is shown and nothing is saved.
        if (binding.etUserEmail.text.toString() == "")
        {
            saveDataAndReturn()
        }
        else
        {
            if(Utils.verificationEmailFormat(binding.etUserEmail.text.toString()))
            {
                saveDataAndReturn()
            }
            else
            {
                val error = CustomError(CustomError.ERROR_FORMAT_EMAIL_INCORRECT)
                Utils.openDialogDefaultOneBtn(
                    requireContext(),
                    getString(R.string.campus_services_error_dialog_format_email_incorrect_title),
                    error.getReason(requireContext()),
                    getString(R.string.campus_services_error_dialog_try_again_btn),
                    null
                )
            }
        }
    }

    private fun addInterestToUserInfo()
    {
        // Collects the names of the selected chips, in chip order.
        val interests = arrayListOf<String>()
        tagList.filter { tag -> tag.isSelected }.forEach { tag  ->
            interests.add(tag.interest.name)
        }

        // The same list is assigned once per interest; when interestList is empty the body never
        // runs and the profile keeps its existing interests.
        interestList.forEach { _ ->
            userInfo.profile.interest = interests
        }
    }

    private fun checkUpdateButton() {
        val interests = tagList.filter { tag -> tag.isSelected }
        // Continue is disabled only when all three are empty: no country, an empty email and no
        // chip selected. Example: one selected chip alone enables it.
        if(!checkSpinnerItemSelected() && binding.etUserEmail.text.toString() == ""  && interests.isEmpty() )
        {
            binding.btEditProfile.setPrimaryEnabled(false)
        }
        else {
            mainColorCampus = Utils.getMainColor(requireContext())
            visibleColorInMainBG = Utils.getCustomColorForMainColorInBackground(
                requireContext())
            binding.btEditProfile.setPrimaryEnabled(true)
        }
    }
    //endregion ForAboutYou

    private fun adjustFocus() {
        // Clearing focus fires the focus listener set in configureScreen, which hides the keyboard
        // and shows the button again.
        binding.etUserEmail.clearFocus()
    }

    private fun configAboutYou(arrayJSON: JSONArray)
    {
        fillSpinnerNations(arrayJSON)
    }

    private fun configureButtons() {
        binding.btEditProfile.setPrimaryAction(getString(R.string.campus_services_complete_profile_continue)
        ) { checkEmailFormat() }
            .setSecondaryAction(getString(R.string.campus_services_complete_profile_bt_skip)) {
                // Skip moves on without saving anything; the navigation helper gets the
                // grandparent fragment.
                TermsConditionNavigation.completeNavigation(requireParentFragment().requireParentFragment(), findNavController())
            }.setPrimaryEnabled(false)
    }

    private fun configureScreen() {
        configureScreenForInterests()
        configureButtons()
        binding.etUserEmail.setOnEditorActionListener { _, actionId, event ->
            checkUpdateButton()
            // Returning false lets the editor's default action still run after the re-check.
            false
        }

        // The button bar is hidden while the email field has focus; losing focus hides the
        // keyboard and brings the button back.
        binding.etUserEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.btEditProfile.hide()
            else {
                hideKeyboardFrom()
                binding.btEditProfile.show()
            }
        }
    }

    private fun configureScreenForInterests() {
        binding.clContainerItems.show()
        fillInterests()
    }

//region of elements of colors

    private fun customizeColors() {
        mainColorCampus = Utils.getMainColor(requireContext())
        visibleColorInMainBG = Utils.getCustomColorForMainColorInBackground(
            requireContext())
    }

//endregion

    private fun hideKeyboardFrom() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    /**
     * Created lazily on first use in onViewCreated and scoped to this fragment, so the factory and
     * Retrofit client are only needed when the ViewModel is first created.
     */
    private val viewModel: CompleteViewModel by lazy {
        val retrofit = RetrofitProvider.getClient(
            null,
            requireContext().applicationContext
        )
        val viewModelFactory = CompleteViewModel.CompleteViewModelFactory(retrofit)
        ViewModelProvider(this, viewModelFactory)[CompleteViewModel::class.java]
    }

    private fun getData() {
        viewModel.getUserInf()
    }

    private fun liveUserInfo() {
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) { userResult ->
            when (userResult) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    // userInfo must be set before configureScreen, and countries are requested
                    // only afterwards, so fillSpinnerNations can read the stored nationality.
                    userInfo = userResult.userSantanderBenefits
                    configureScreen()
                    viewModel.getCountriesJson(requireContext())
                }
                is UserObservable.UserResultSuccess.UpdateUserSuccess -> {
                    hideProgressBar()
                    // Detaching the focus listener means focus changes during navigation no longer
                    // hide or show the button or the keyboard.
                    binding.etUserEmail.onFocusChangeListener  = null
                    TermsConditionNavigation.completeNavigation(requireParentFragment().requireParentFragment(), findNavController())
                }
            }
        }
    }

    private fun liveDataJsonCountries() {
        viewModel.liveDataJsonCountries.observe(viewLifecycleOwner) { jsonOutput ->
            configAboutYou(jsonOutput)
        }
    }

    private fun liveUpdateUserError(){
        viewModel.liveUpdateUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            val isTokenExpiredError = error is UpdateUserSantanderBenefitsError.AccessDenied
            if(isTokenExpiredError){
                tokenExpiredListener?.onTokenExpired()
            } else {
                TermsConditionListenerEventBus.termsConditionErrorListener?.onRegisterFailure(error)
            }
            showErrorDialog(isTokenExpiredError) {
                TermsConditionNavigation.closeTermsConditionContainer(requireParentFragment().requireParentFragment(), findNavController())
            }
        }
    }

    private fun saveDataAndReturn() {
        // Form values are copied into userInfo before updateUser sends it; the progress bar stays
        // visible until UpdateUserSuccess hides it.
        addAboutYouToUserInfo()
        addInterestToUserInfo()
        showProgressBar()
        viewModel.updateUser(userInfo)
    }

    private fun showProgressBar() {
        binding.progressBar.show()
    }

    private fun hideProgressBar() {
        binding.progressBar.hide()
    }
}
