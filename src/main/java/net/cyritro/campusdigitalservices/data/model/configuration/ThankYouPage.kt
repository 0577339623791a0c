/*
 * Thank-you screen content; every field, including the button config, may be null.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class ThankYouPage(
    val headerTitle: String?,
    val headerText: String?,
    val imageUrl: String?,
    val footerTitle: String?,
    val footerText: String?,
    val buttonConfig: ButtonThankYouConfig?,
)
