/*
 * Gson maps JSON fields result and message into these two strings.
 */
package net.cyritro.campusdigitalservices.data

import com.google.gson.annotations.SerializedName

data class ResultResponse(
    @SerializedName("result")
    val result: String,
    @SerializedName("message")
    val message: String
)
