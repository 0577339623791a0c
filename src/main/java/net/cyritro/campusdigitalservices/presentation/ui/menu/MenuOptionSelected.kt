package net.cyritro.campusdigitalservices.presentation.ui.menu

/**
 * Marker type for menu option values; it declares no members.
 */
interface MenuOptionSelected
