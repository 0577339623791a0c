/*
 * Holds one support request option for Gson.
 */
package net.cyritro.campusdigitalservices.data.model.usersupport

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to an empty string; requestHelperHtml is read and written
 * under the "requestDescription" key.
 */
data class UserSupportTypeModel(
    @SerializedName("requestHelper")
    var requestHelper: String? = "",
    @SerializedName("requestDescription")
    var requestHelperHtml: String? = "",
    @SerializedName("requestId")
    var requestId: String? = "",
    @SerializedName("requestName")
    var requestName: String? = "",
)
