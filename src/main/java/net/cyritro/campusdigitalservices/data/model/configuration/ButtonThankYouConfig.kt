/*
 * Immutable button settings: label, target URL, type string and a refresh flag.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class ButtonThankYouConfig(
    val label: String,
    val targetUrl: String,
    val type: String,
    val refreshUrl: Boolean
)
