package net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.network.RetrofitProvider
import button.ClickListener
import com.google.android.material.tabs.TabLayoutMediator
import header.HeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportOptionsModel
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityUserSupportBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuSelectionNavigation
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.tabs.SupportBasicTabFragment
import net.cyritro.campusdigitalservices.presentation.utils.gone
import net.cyritro.campusdigitalservices.presentation.utils.visible
import net.cyritro.campusdigitalservices.viewmodel.UserSupportViewModel
import net.cyritro.campusdigitalservices.viewmodel.utils.GenericDataResource
import net.cyritro.campusdigitalservices.viewmodel.utils.Status

/**
 * User support: one tab per request-type group, a radio to pick the type, a subject and a
 * description. Send stays disabled until all three are given.
 */
class UserSupportFragment : BaseDataBindingFragment<CampusServiceTemplateActivityUserSupportBinding>() {

    /** Tells the screen which request type a tab's radio picked ("" when cleared). */
    interface SupportRequestTypeListener {
        fun getSupportRequestType(requestId: String)
    }

    private val viewModel by lazy {
        val retrofit = RetrofitProvider.getClient(null, requireContext().applicationContext)
        ViewModelProvider(this, UserSupportViewModel.UserSupportViewModelFactory(retrofit))[UserSupportViewModel::class.java]
    }
    private val tabs = arrayListOf<SupportBasicTabFragment>()
    private var requestTypeId = ""

    override fun getClassSimpleName(): String = UserSupportFragment::class.java.simpleName

    override fun getViewBinding() = CampusServiceTemplateActivityUserSupportBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(this)
        binding.templateUserSupportHeader.configure(
            getString(R.string.campus_services_setting_selector_user_support),
            object : HeaderListener {
                override fun onClickBack() {
                    findNavController().navigateUp()
                }

                override fun onClickClose() {}
            })
        binding.btConfirm.configure(
            getString(R.string.campus_services_user_support_send),
            null,
            object : ClickListener {
                override fun onClick() {
                    viewModel.sendRequest(
                        binding.etUserRequestText.text.toString(),
                        binding.etUserRequestTitle.text.toString(),
                        requestTypeId
                    )
                }
            },
            false,
            false
        )
        binding.etUserRequestTitle.doAfterTextChanged { updateButton() }
        binding.etUserRequestText.doAfterTextChanged { updateButton() }
        updateButton()
        viewModel.liveDataGetRequest.observe(viewLifecycleOwner) { showRequestTypes(it) }
        viewModel.liveDataSendRequest.observe(viewLifecycleOwner) { showSendResult(it) }
        viewModel.getRequest()
    }

    private fun updateButton() {
        binding.btConfirm.setButtonEnabled(
            requestTypeId.isNotEmpty() && binding.etUserRequestTitle.text.isNotBlank() &&
                binding.etUserRequestText.text.isNotBlank()
        )
    }

    private fun showRequestTypes(result: GenericDataResource<List<UserSupportOptionsModel>?>) {
        showProgress(result.status == Status.LOADING)
        when (result.status) {
            Status.SUCCESS -> {
                val groups = result.data.orEmpty()
                tabs.clear()
                groups.forEach { group ->
                    val tab = SupportBasicTabFragment()
                    tab.setData(group.requestListType, object : SupportRequestTypeListener {
                        override fun getSupportRequestType(requestId: String) {
                            if (requestId.isEmpty()) return
                            // One type in all tabs: picking in one tab clears the others.
                            tabs.filter { it !== tab && it.view != null }.forEach { it.clearSelected() }
                            requestTypeId = requestId
                            updateButton()
                        }
                    })
                    tabs.add(tab)
                }
                binding.supportViewpagerTabs.adapter = UserSupportSliderAdapter(requireActivity(), tabs)
                TabLayoutMediator(binding.supportTabLayout, binding.supportViewpagerTabs) { tab, position ->
                    tab.text = groups[position].groupName
                }.attach()
            }
            Status.ERROR, Status.ERROR_NEED_LOGOUT -> showError(result.status)
            Status.LOADING -> {}
        }
    }

    private fun showSendResult(result: GenericDataResource<*>) {
        showProgress(result.status == Status.LOADING)
        when (result.status) {
            Status.SUCCESS -> AlertDialog.Builder(requireContext()).apply {
                setTitle(getString(R.string.campus_services_user_support_sent))
                setPositiveButton(getString(R.string.campus_services_user_support_bt_popup)) { _, _ ->
                    findNavController().navigateUp()
                }
                setCancelable(false)
            }.show()
            Status.ERROR, Status.ERROR_NEED_LOGOUT -> showError(result.status)
            Status.LOADING -> {}
        }
    }

    private fun showError(status: Status) {
        showErrorDialog(status == Status.ERROR_NEED_LOGOUT) {
            if (status == Status.ERROR_NEED_LOGOUT) {
                tokenExpiredListener?.onTokenExpired()
            }
        }
    }

    private fun showProgress(show: Boolean) {
        if (show) binding.progressBar.visible() else binding.progressBar.gone()
    }
}
