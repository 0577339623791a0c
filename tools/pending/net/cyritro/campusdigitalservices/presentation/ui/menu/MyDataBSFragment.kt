package net.cyritro.campusdigitalservices.presentation.ui.menu

/**
 * Build scaffold: ScreenViewName reads this screen's class name while ui/menu is left out of the
 * build. It goes when the menu screens come in.
 */
class MyDataBSFragment
