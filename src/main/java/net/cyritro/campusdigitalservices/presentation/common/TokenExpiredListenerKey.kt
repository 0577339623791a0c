/*
 * Holds the string key for the token-expired listener.
 */
package net.cyritro.campusdigitalservices.presentation.common

object TokenExpiredListenerKey {
    const val NAVIGATION_TOKEN_EXPIRED_LISTENER_KEY = "token_expired_listener_key"
}
