/*
 * Serializable callback signalling that access was denied.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import java.io.Serializable

interface ShowMenuListener : Serializable {
    fun onAccessDenied()
}
