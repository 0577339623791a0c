/*
 * Keys for the two legal entries, passed on when one is picked.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

enum class LegalConditionSubMenuOptionItem : MenuOptionSelected {
    LEGAL_NOTICE,
    PRIVACY_POLICY

}
