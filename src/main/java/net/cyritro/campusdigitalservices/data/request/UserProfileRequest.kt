/*
 * Profile fields nested inside UpdateUserSantanderBenefitsRequest, all nullable; the property
 * interest is written under the JSON key interests.
 */
package net.cyritro.campusdigitalservices.data.request

import com.google.gson.annotations.SerializedName

data class UserProfileRequest(
    @SerializedName("nationality")
    var nationality: String?,
    @SerializedName("interests")
    var interest: ArrayList<String>?,
    @SerializedName("personalMail")
    var personalMail: String?
)
