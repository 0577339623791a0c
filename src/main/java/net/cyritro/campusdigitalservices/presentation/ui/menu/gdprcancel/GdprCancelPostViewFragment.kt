/*
 * Runs the confirmation step of cancelling GDPR consent. A button opens a yes/no dialog, and "yes"
 * sends the comment text to GDPRCancelViewModel. Two LiveData observers, registered in
 * onViewCreated, handle the outcome. On success a dialog that cannot be cancelled appears, and its
 * OK closes the menu container. On error an error dialog appears and also closes the menu
 * container. The token-expired listener is looked up before those observers are registered so that
 * an AccessDenied error can use it.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import button.ClickListener
import header.HeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateViewPostGdprCancelBinding
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuSelectionNavigation
import net.cyritro.campusdigitalservices.presentation.utils.inVisible
import net.cyritro.campusdigitalservices.viewmodel.GDPRCancelViewModel
import app.network.RetrofitProvider

class GdprCancelPostViewFragment : BaseDataBindingFragment<CampusServiceTemplateViewPostGdprCancelBinding>() {

    /**
     * Built lazily on first access, which happens in onViewCreated, so the fragment is already
     * attached when requireContext() runs. The provider scopes the instance to this fragment, so
     * it outlives configuration changes and every access returns the same object.
     */
    private val viewModel: GDPRCancelViewModel by lazy {
        val factory = GDPRCancelViewModel.GDPRCancelViewModelFactory(
            RetrofitProvider.getClient(
                null,
                requireContext().applicationContext
            )
        )
        ViewModelProvider(
            this,
            factory
        )[GDPRCancelViewModel::class.java]
    }

    override fun getClassSimpleName(): String? {
        return GdprCancelPostViewFragment::class.simpleName
    }

    override fun getViewBinding(): CampusServiceTemplateViewPostGdprCancelBinding {
        return CampusServiceTemplateViewPostGdprCancelBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The root view built by the base class gets the template background colour before it is
        // returned.
        view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.template_background_color
            )
        )
        return view
    }

    private fun liveDataError() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.liveDataGDPRCancelError.observe(viewLifecycleOwner) { data ->
            showErrorDialog(data is GDPRCancelError.AccessDenied) {
                // Every error closes the menu container. Only GDPRCancelError.AccessDenied also
                // reports an expired token, and the same check sets the first argument of
                // showErrorDialog.
                MenuSelectionNavigation.closeMenuContainer(this, findNavController())
                if (data is GDPRCancelError.AccessDenied) {
                    tokenExpiredListener?.onTokenExpired()
                }
            }
        }
    }

    private fun liveDataSuccess() {
        viewModel.liveDataGDPRCancel.observe(viewLifecycleOwner) {

            val builder = AlertDialog.Builder(context)

            builder.apply {
                setTitle(
                    getString(R.string.campus_services_cancel_gdpr_dialog_sucess_description)
                )

                setPositiveButton(
                    getString(R.string.campus_services_cancel_gdpr_dialog_sucess_ok)
                ) { _, _ ->
                    parentFragment?.requireView()?.inVisible()
                    // On OK the view model is asked for a new user instance before the menu
                    // container is closed.
                    viewModel.getNewUserInstanceWithMainScope()
                    MenuSelectionNavigation.closeMenuContainer(this@GdprCancelPostViewFragment, findNavController())
                    parentFragment?.requireView()?.inVisible()
                }

                // Not cancellable, so the dialog can only be left through OK, and the steps above
                // always run after a successful cancellation.
                setCancelable(false)
            }.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the observers are registered, because the error callback reads
        // tokenExpiredListener.
        tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(this)
        liveDataSuccess()
        liveDataError()
        configureHeader()
        configureButton()
    }

    private fun configureButton() {
        binding.btConfirm.configure(
            getString(R.string.campus_services_cancel_gdpr_btn_confirm),
            null,
            object : ClickListener {
                override fun onClick() {
                    val builder = AlertDialog.Builder(context)

                    builder.apply {
                        setTitle(
                            getString(R.string.campus_services_cancel_gdpr_dialog_description)
                        )

                        // Only the positive button sends the request, passing the current text of
                        // edtComments, which may be empty. The negative button just lets the
                        // dialog dismiss.
                        setPositiveButton(
                            getString(R.string.campus_services_cancel_gdpr_dialog_ok)
                        ) { _, _ -> viewModel.gdprCancel(binding.edtComments.text.toString()) }

                        setNegativeButton(
                            getString(R.string.campus_services_cancel_gdpr_dialog_cancel)
                        ) { _, _ -> }
                        show()
                    }
                }
            },
            false,
            false
        )
    }

    private fun configureHeader() {
        binding.templateGdprCancelProHeader.configure(
            title = getString(R.string.campus_services_cancel_gdpr_title),
            headerListener = object : HeaderListener {
                override fun onClickBack() {
                    // The header's back action goes through the activity's back dispatcher, so any
                    // registered back callbacks run as they would for the system back button.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                override fun onClickClose() {
                }
            })
    }
}
