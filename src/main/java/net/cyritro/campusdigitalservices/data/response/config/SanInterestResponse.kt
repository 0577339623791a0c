/*
 * Pairs a name with an interest value, and since interest is typed as String it stays text, not a
 * number.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class SanInterestResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("interest")
    val interest: String
)
