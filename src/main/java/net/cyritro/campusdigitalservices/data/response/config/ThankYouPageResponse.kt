/*
 * Describes a thank-you page read by Gson, with nullable header, image, footer and button fields.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class ThankYouPageResponse(
    @SerializedName("headerTitle")
    var headerTitle: String?,
    @SerializedName("headerText")
    var headerText: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("footerTitle")
    val footerTitle: String?,
    @SerializedName("footerText")
    val footerText: String?,
    @SerializedName("buttonConfig")
    val buttonConfig: ButtonThankYouConfigResponse?
)
