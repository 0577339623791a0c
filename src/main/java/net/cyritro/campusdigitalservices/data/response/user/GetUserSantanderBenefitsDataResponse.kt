/*
 * Pairs a user profile with a terms-of-service list that is nullable, so callers must handle a
 * missing or null "termsOfService".
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

data class GetUserSantanderBenefitsDataResponse(
    @SerializedName("userProfile")
    var userProfileResponse: UserProfileResponse,
    @SerializedName("termsOfService")
    var termsOfServiceResponse: List<TermsOfServiceResponse>?
)
