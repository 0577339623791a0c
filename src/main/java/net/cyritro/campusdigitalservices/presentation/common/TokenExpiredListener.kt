/*
 * Declares a serializable callback that runs when a token expires.
 */
package net.cyritro.campusdigitalservices.presentation.common

import java.io.Serializable

interface TokenExpiredListener: Serializable {
    fun onTokenExpired()
}
