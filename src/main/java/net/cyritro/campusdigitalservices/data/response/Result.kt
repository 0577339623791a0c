/*
 * Holds a code and a message, both read as strings from JSON keys of the same names.
 */
package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName(value = "code")
    val code: String,
    @SerializedName(value = "message")
    val message: String
)
