/*
 * Lists where end-profile navigation can go next: close the container, settings selection or a web
 * view.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

enum class EndProfileNavigationMode {
    CLOSE_TERMS_CONDITION_CONTAINER,
    NAVIGATE_TO_SETTING_SELECTION,
    NAVIGATE_TO_OPEN_WEB_VIEW
}
