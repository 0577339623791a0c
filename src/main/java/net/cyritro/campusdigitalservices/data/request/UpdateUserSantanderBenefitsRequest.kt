/*
 * Request body that pairs the user's profile fields with an optional list of terms-of-service
 * entries, written by Gson as the top-level keys userProfile and termsOfService.
 */
package net.cyritro.campusdigitalservices.data.request

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.model.user.TermsOfService

data class UpdateUserSantanderBenefitsRequest(
    @SerializedName("userProfile")
    var userProfile: UserProfileRequest,
    @SerializedName("termsOfService")
    var termsOfService: ArrayList<TermsOfService>?

)
