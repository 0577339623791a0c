package net.cyritro.campusdigitalservices.presentation.ui.menu

/**
 * Options of the settings menu, each usable as a MenuOptionSelected.
 */
enum class MenuOptionSettingItem : MenuOptionSelected {
    MY_PROFILE,
    CANCEL_BENEFITS,
    LEGAL_CONDITIONS,
    HELP_AND_ASSISTANCE,
    MANAGE_COMMUNICATIONS
}
