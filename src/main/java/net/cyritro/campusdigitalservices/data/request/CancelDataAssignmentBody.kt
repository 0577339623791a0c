/*
 * Gson request body carrying the cancellation reason under the JSON key reason.
 */
package net.cyritro.campusdigitalservices.data.request

import com.google.gson.annotations.SerializedName

data class CancelDataAssignmentBody (
    @SerializedName(value = "reason")
    val reason : String
)
