package net.cyritro.campusdigitalservices.viewmodel.utils

/**
 * What a screen shows while a request runs and after it ends.
 */
sealed class ScreenState {
    object Loading : ScreenState()
    object Success : ScreenState()
    object ServerError : ScreenState()
}
