package net.cyritro.campusdigitalservices.viewmodel.utils

/**
 * ERROR_NEED_LOGOUT marks a denied token: the user has to sign in again.
 */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR,
    ERROR_NEED_LOGOUT
}
