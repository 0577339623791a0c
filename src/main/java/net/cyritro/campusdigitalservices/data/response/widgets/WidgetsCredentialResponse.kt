/*
 * Holds the credential fields of a widgets JSON response, each property bound by Gson to its
 * SerializedName key.
 */
package net.cyritro.campusdigitalservices.data.response.widgets

import com.google.gson.annotations.SerializedName

/**
 * Every key matches its property name, so a rename keeps deserialization working.
 */
data class WidgetsCredentialResponse(
    @SerializedName("givenName") val givenName: String,
    @SerializedName("surnames") val surnames: String,
    @SerializedName("photo") val photo: String,
    @SerializedName("tuitionNumber") val tuitionNumber: String,
    @SerializedName("accessControl") val accessControl: Boolean,
    @SerializedName("santanderBrandLogo") val santanderBrandLogo: Boolean
)
