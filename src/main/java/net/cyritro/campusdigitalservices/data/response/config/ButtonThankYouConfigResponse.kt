/*
 * Gson maps a button's JSON object here, and @SerializedName fixes each key, so renaming a Kotlin
 * property does not change parsing.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class ButtonThankYouConfigResponse(
    @SerializedName("label")
    val label: String,
    @SerializedName("targetUrl")
    val targetUrl: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("refreshUrl")
    val refreshUrl: Boolean
)
