/*
 * Wraps the cancellation body under the JSON key data, so the reason is sent nested as
 * data.reason.
 */
package net.cyritro.campusdigitalservices.data.request

import com.google.gson.annotations.SerializedName

data class CancelDataAssignmentRequest (
    @SerializedName(value = "data")
    val request: CancelDataAssignmentBody
)
