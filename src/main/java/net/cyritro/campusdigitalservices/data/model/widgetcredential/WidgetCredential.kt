/*
 * Pairs a credential's detail fields with an optional display label.
 */
package net.cyritro.campusdigitalservices.data.model.widgetcredential

data class WidgetCredential(
    val details: WidgetCredentialDetail,
    val label: WidgetCredentialLabel?
)
