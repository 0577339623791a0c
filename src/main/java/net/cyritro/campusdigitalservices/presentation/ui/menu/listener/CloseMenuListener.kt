/*
 * Callback contract through which a menu fragment reports being closed.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.listener

import androidx.fragment.app.Fragment

/*For Close Notify*/
interface CloseMenuListener {
    fun onCloseMenu(fragment: Fragment)
}
