/*
 * Holds a credential holder's names, photo, tuition number and two boolean display flags.
 */
package net.cyritro.campusdigitalservices.data.model.widgetcredential

data class WidgetCredentialDetail(
    val givenName: String,
    val surnames: String,
    val photo: String,
    val tuitionNumber: String,
    val accessControl: Boolean,
    val santanderBrandLogo: Boolean
)
