/*
 * Holds a credential label's text and an optional color string.
 */
package net.cyritro.campusdigitalservices.data.model.widgetcredential

data class WidgetCredentialLabel(
    val text: String,
    val color: String?
)
