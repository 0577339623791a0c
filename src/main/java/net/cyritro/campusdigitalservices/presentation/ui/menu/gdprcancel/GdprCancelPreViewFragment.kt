/*
 * Shows the first step of cancelling GDPR consent, with a header and one button. The button moves
 * to the confirmation step through MenuSelectionNavigation.navigateToGDPRCancelPost. The header's
 * back action hands off to the activity's back dispatcher. Unlike the confirmation step, this
 * fragment uses no view model and observes no data.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import button.ClickListener
import header.HeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateViewPreGdprCancelBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuSelectionNavigation

class GdprCancelPreViewFragment : BaseDataBindingFragment<CampusServiceTemplateViewPreGdprCancelBinding>(){

    override fun getClassSimpleName(): String? {
        return GdprCancelPreViewFragment::class.simpleName
    }

    override fun getViewBinding(): CampusServiceTemplateViewPreGdprCancelBinding {
        return CampusServiceTemplateViewPreGdprCancelBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Uses the same template background as the confirmation step, applied to the view the base
        // class created.
        view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.template_background_color
            )
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureHeader()
        configureButton()
    }

    private fun configureButton(){
        binding.btConfirm.configure(
            getString(R.string.campus_services_cancel_gdpr_btn_next),
            null,
            object : ClickListener{
                override fun onClick() {
                    // Navigates with this fragment's own NavController, so the confirmation
                    // fragment opens in the same navigation host.
                    MenuSelectionNavigation.navigateToGDPRCancelPost(findNavController())
                }
            },
            false,
            false
        )
    }

    private fun configureHeader(){
        binding.templateGdprCancelPreHeader.configure(
            title = getString(R.string.campus_services_cancel_gdpr_title),
            headerListener = object : HeaderListener{
                override fun onClickBack() {
                    // The header's back button behaves like the system back button and returns to
                    // whatever came before this step.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                override fun onClickClose() {
                }
            })
    }
}
