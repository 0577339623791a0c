/*
 * Shows the legal-conditions submenu as a settings-style list by overriding the header, option and
 * selection hooks of SettingSelectionFragment. The list holds two entries, legal notice and
 * privacy policy, each tagged with a LegalConditionSubMenuOptionItem. A tap on either entry passes
 * that item to MenuSelectionNavigation to open the terms web view. The header's back action pops
 * the navigation stack.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import androidx.navigation.fragment.findNavController
import header.HeaderListener
import net.cyritro.campusdigitalservices.R

class LegalConditionSubMenuFragment : SettingSelectionFragment() {

    override fun configureHeader() {
        with(binding.templateSettingSelectorHeader) {
            configure(
                getString(R.string.campus_services_setting_selector_terms),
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

    /**
     * Each option uses its enum item as the identifier that optionSelected later receives. Both
     * options share the chevron colour inherited from the base class.
     */
    override fun createOptions(): List<SettingSelectorListAdapter.OptionSettingModel> =
        listOf(
            SettingSelectorListAdapter.OptionSettingModel(
                LegalConditionSubMenuOptionItem.LEGAL_NOTICE,
                getString(R.string.campus_services_legal_condition_submenu_legal_notice),
                true,
                color = iconChevronRightColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                LegalConditionSubMenuOptionItem.PRIVACY_POLICY,
                getString(R.string.campus_services_legal_condition_submenu_privacy),
                true,
                color = iconChevronRightColor
            )

        )

    override fun optionSelected(menuOptionSelected: MenuOptionSelected) {
        // Only LegalConditionSubMenuOptionItem values are acted on. Any other selection type is
        // silently ignored.
        if (menuOptionSelected is LegalConditionSubMenuOptionItem) {
            MenuSelectionNavigation.legalConditionSubMenuNavigateToTermsWeb(
                findNavController(),
                menuOptionSelected

            )
        }
    }

    override fun getClassSimpleName(): String {
        return LegalConditionSubMenuFragment::class.java.simpleName
    }
}
