/*
 * Holds a theme read by Gson as three non-nullable strings: locale, main color and name.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class ThemeResponse(
    @SerializedName("locale")
    val locale: String,
    @SerializedName("mainColor")
    val mainColor: String,
    @SerializedName("name")
    val name: String,
)
