/*
 * Process-wide singleton holding at most one show-menu listener and one close-menu listener; each
 * save call replaces the previous one, and clearAllListeners drops both so neither stays
 * referenced.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.listener

import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener

object ShowMenuListenersEventBus {
    var showMenuListener: ShowMenuListener? = null
    var closeMenuListener: CloseMenuListener? = null

    fun clearAllListeners() {
        showMenuListener = null
        closeMenuListener = null
    }

    fun saveOnMenuCloseListener(closeMenuListener: CloseMenuListener?) {
        this.closeMenuListener = closeMenuListener
    }

    fun saveShowMenuListener(showMenuListener: ShowMenuListener) {
        this.showMenuListener = showMenuListener
    }
}
