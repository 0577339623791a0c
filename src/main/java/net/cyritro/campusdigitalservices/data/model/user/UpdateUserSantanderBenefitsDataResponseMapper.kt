/*
 * Maps an update-benefits response, which may itself be null, to the domain model. Missing profile
 * fields become empty strings or an empty list, so the result holds no null profile values.
 */
package net.cyritro.campusdigitalservices.data.model.user

import net.cyritro.campusdigitalservices.data.response.user.UpdateUserSantanderBenefitsDataResponse

fun UpdateUserSantanderBenefitsDataResponse?.toDomain(): UserSantanderBenefits {

    val profile = UserSantanderBenefitsProfile(
        this?.userProfileResponse?.interest.orEmpty(),
        this?.userProfileResponse?.nationality ?: "",
        this?.userProfileResponse?.personalMail ?: "",
        this?.userProfileResponse?.birthdate ?: ""
    )

    // A null response or null terms list yields an empty list, and each entry is copied field by
    // field.
    val list = this?.termsOfServiceResponse.orEmpty().let {
        it.map { x ->
            TermsOfService(x.id, x.version, x.status, x.type)
        }
    }

    return UserSantanderBenefits(
        ArrayList(list),
        profile
    )
}
