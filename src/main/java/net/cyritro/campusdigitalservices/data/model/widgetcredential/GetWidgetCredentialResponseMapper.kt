/*
 * Turns a widget credential response into the WidgetCredential model, copying the six detail
 * fields one for one.
 */
package net.cyritro.campusdigitalservices.data.model.widgetcredential

import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetCredentialResponse

fun GetWidgetCredentialResponse.mapToWidgetCredential(): WidgetCredential {
    val details = WidgetCredentialDetail(
        givenName = this.data.details.givenName,
        surnames = this.data.details.surnames,
        photo = this.data.details.photo,
        tuitionNumber = this.data.details.tuitionNumber,
        accessControl = this.data.details.accessControl,
        santanderBrandLogo = this.data.details.santanderBrandLogo
    )
    // A null response label yields a null WidgetCredentialLabel rather than an empty one, so
    // callers must handle its absence.
    val label = this.data.label?.let {
        WidgetCredentialLabel(
            text = it.text,
            color = it.color
        )
    }
    return WidgetCredential(details, label)
}
