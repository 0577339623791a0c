/*
 * Callback for errors raised by services: user errors and failures to get widget web
 * authentication data.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service.listener

import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.error.UserError

interface ServiceErrorListener {
    fun onUserError(error: UserError)
    fun onGetWidgetWebAuthDataError(error: GetWidgetWebAuthDataError)
}
