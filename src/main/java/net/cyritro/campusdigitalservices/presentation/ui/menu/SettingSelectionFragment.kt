/*
 * Shows the user's settings menu as a vertical list of five options and turns a tap on a row into
 * navigation. onViewCreated resolves the chevron color first, then sets up the header, then builds
 * the list. createOptions creates the models that SettingSelectorListAdapter draws, and the
 * adapter calls optionSelected back with the tapped row's MenuOptionSelected. optionSelected maps
 * each option to one MenuSelectionNavigation call. Subclasses can override configureHeader and
 * createOptions to change the header or the set of options.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import header.HeaderActionListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivitySettingSelectorBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment

/**
 * Compnent que muestra las opciones de configuraciones de usuario.
 */
open class SettingSelectionFragment : BaseDataBindingFragment<CampusServiceTemplateActivitySettingSelectorBinding>(),
    SettingSelectorListAdapter.SettingSelectorListAdapterInterface {

    /** Establece el color del icono flecha indicador */
    var iconChevronRightColor: Int = 0

    /**
     * Muestra las configuraciones de donde se debe de trabajar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inherited tokenExpiredListener is assigned before any row can be tapped, since the
        // list is only built further down.
        tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(this)
        // This must run before initList, because createOptions copies the current value into each
        // model when it is built. If the order were swapped, every chevron would be tinted with 0.
        iconChevronRightColor = ContextCompat.getColor(requireContext(), R.color.campus_services_menu_chevron_right_color)
        configureHeader()
        initList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Paints the root view that the base class returns, so the list does not sit on a
        // transparent background.
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.template_background_color))
        return view
    }

    /**
     * This uses the class literal rather than this::class, so a subclass also reports
     * "SettingSelectionFragment" unless it overrides this method.
     */
    override fun getClassSimpleName(): String? = SettingSelectionFragment::class.simpleName

    override fun getViewBinding(): CampusServiceTemplateActivitySettingSelectorBinding {
        return CampusServiceTemplateActivitySettingSelectorBinding.inflate(layoutInflater)
    }

    /**
     * Se trabaja la lista de configuraciones.
     */
    private fun initList() {
        with(binding.rvList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = SettingSelectorListAdapter(this@SettingSelectionFragment).apply {
                // The options are copied into a mutable list for the adapter's data. Every option
                // here has status true, so the adapter draws each row at full opacity with a click
                // listener.
                data = createOptions().toMutableList()
            }
            setAdapter(adapter)
            // The divider uses the same vertical orientation as the layout manager, so a line is
            // drawn between stacked rows.
            addItemDecoration(DividerItemDecoration(this@SettingSelectionFragment.context, RecyclerView.VERTICAL))
        }
    }

    /**
     * Configuración del header ubicado en la parte superior fragmento de menú de configuración.
     */
    open fun configureHeader() {
        binding.templateSettingSelectorHeader.setupHeader(
            getString(R.string.campus_services_setting_selector_title),
            object : HeaderActionListener {
                // The close action does nothing on this screen; only back is handled.
                override fun onClickClose() {}

                override fun onClickBack() {
                    // Back leaves the settings menu by closing its menu container, rather than
                    // popping one destination.
                    MenuSelectionNavigation.closeMenuContainer(this@SettingSelectionFragment, findNavController())
                }
            }
        )
    }

    /**
     * Generación de las opciones del menú.
     */
    open fun createOptions(): List<SettingSelectorListAdapter.OptionSettingModel> =
        listOf(
            SettingSelectorListAdapter.OptionSettingModel(
                MenuOptionSettingItem.MY_PROFILE,
                getString(R.string.campus_services_setting_selector_profile),
                status = true,
                iconChevronRightColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                MenuOptionSettingItem.LEGAL_CONDITIONS,
                getString(R.string.campus_services_setting_selector_terms),
                status = true,
                iconChevronRightColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                MenuOptionSettingItem.HELP_AND_ASSISTANCE,
                getString(R.string.campus_services_setting_selector_user_support),
                status = true,
                iconChevronRightColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                MenuOptionSettingItem.MANAGE_COMMUNICATIONS,
                getString(R.string.campus_services_manage_comunications),
                status = true,
                iconChevronRightColor
            ),
		    SettingSelectorListAdapter.OptionSettingModel(
                    MenuOptionSettingItem.CANCEL_BENEFITS,
                    getString(R.string.campus_services_setting_selector_cancel),
                    status = true,
                    iconChevronRightColor
                )
        )

    /**
     * Navegación ante el evento click de alguna opción del menú.
     */
    override fun optionSelected(menuOptionSelected: MenuOptionSelected) {
        // Each option from createOptions maps to exactly one destination, for example tapping the
        // CANCEL_BENEFITS row goes to the GDPR cancel screen. This is a when statement, so any
        // other MenuOptionSelected value matches no branch and nothing happens. The branch order
        // has no effect on matching.
        when (menuOptionSelected) {
                MenuOptionSettingItem.MY_PROFILE -> {
                    MenuSelectionNavigation.navigateToMyData(findNavController())
                }

			MenuOptionSettingItem.CANCEL_BENEFITS -> {
                    MenuSelectionNavigation.navigateToGDPRCancel(findNavController())
                }

                MenuOptionSettingItem.LEGAL_CONDITIONS -> {
                    MenuSelectionNavigation.navigateToLegalConditionSubMenu(findNavController())
                }

                MenuOptionSettingItem.HELP_AND_ASSISTANCE -> {
                    MenuSelectionNavigation.navigateToUserSupport(findNavController())
                }

                MenuOptionSettingItem.MANAGE_COMMUNICATIONS -> {
                    MenuSelectionNavigation.navigateToManageCommunications(findNavController())
                }
            }
    }
}
