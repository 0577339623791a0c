/*
 * Same fields and JSON keys as the fetch payload: the user profile plus a nullable
 * terms-of-service list that callers must null-check.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

data class UpdateUserSantanderBenefitsDataResponse(
    @SerializedName("userProfile")
    var userProfileResponse: UserProfileResponse,
    @SerializedName("termsOfService")
    var termsOfServiceResponse: List<TermsOfServiceResponse>?
)
