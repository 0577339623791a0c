/*
 * Result callback for getWidgetCredential: it receives either a WidgetCredential or a
 * GetWidgetCredentialError.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import net.cyritro.campusdigitalservices.data.model.widgetcredential.WidgetCredential
import net.cyritro.campusdigitalservices.domain.error.GetWidgetCredentialError

interface GetWidgetCredentialListener {
    fun onGetWidgetCredentialSuccess(widgetCredential: WidgetCredential)
    fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError)
}
