/*
 * One terms-of-service entry; every field is nullable, so "id", "version", "status" or "type" may
 * each arrive null.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

data class TermsOfServiceResponse(
    @SerializedName("id")
    var id: String?,
    @SerializedName("version")
    var version: Int?,
    @SerializedName("status")
    var status: Boolean?,
    @SerializedName("type")
    var type: String?
)
