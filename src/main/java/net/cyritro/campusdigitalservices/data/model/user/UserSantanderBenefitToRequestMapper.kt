/*
 * Builds an UpdateUserSantanderBenefitsRequest from a UserSantanderBenefits. Both functions send
 * an empty nationality, interest collection or personal mail as null, and copy non-empty interests
 * into a new ArrayList. They differ only in the second request argument.
 */
package net.cyritro.campusdigitalservices.data.model.user

import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.request.UserProfileRequest

/**
 * Uses the same profile mapping as the function below, but passes null where that one passes
 * termsOfService.
 */
fun UserSantanderBenefits.toUpdateUserSantanderBenefitsNoTermsRequest(): UpdateUserSantanderBenefitsRequest {
    val nationality = this.profile.nationality

    val interests = if (this.profile.interest.isEmpty())
        null
    else
        this.profile.interest.toCollection(ArrayList())

    return UpdateUserSantanderBenefitsRequest(
        UserProfileRequest(
            if (nationality.isEmpty()) null else nationality,
            interests,
            if (this.profile.personalMail.isEmpty()) null else this.profile.personalMail
        ),
        null
    )
}


fun UserSantanderBenefits.toUpdateUserSantanderBenefitsRequest(): UpdateUserSantanderBenefitsRequest {

    val nationality = this.profile.nationality

    val interests = if (this.profile.interest.isEmpty())
        null
    else
        this.profile.interest.toCollection(ArrayList())

    // The request carries the same termsOfService list reference, not a copy.
    return UpdateUserSantanderBenefitsRequest(
        UserProfileRequest(
            if (nationality.isEmpty()) null else nationality,
            interests,
            if (this.profile.personalMail.isNotEmpty()) this.profile.personalMail else null
        ),
        this.termsOfService
    )
}
