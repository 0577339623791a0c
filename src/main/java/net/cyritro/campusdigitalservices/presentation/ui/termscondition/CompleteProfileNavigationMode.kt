/*
 * Lists where complete-profile navigation can go next: end screen, closing the container or a web
 * view.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

enum class CompleteProfileNavigationMode {
    NAVIGATE_TO_END_PROFILE,
    CLOSE_TERMS_CONDITION_CONTAINER,
    NAVIGATE_TO_OPEN_WEB_VIEW
}
