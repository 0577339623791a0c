/*
 * Gson-mapped user profile; the JSON key "interests" fills the property named interest, and
 * birthdate is kept as a plain String.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    @SerializedName("interests")
    var interest: List<String>,
    @SerializedName("nationality")
    var nationality: String,
    @SerializedName("personalMail")
    var personalMail: String,
    @SerializedName("birthdate")
    var birthdate: String
)
