/*
 * Narrows any Throwable to GetUserSantanderBenefitsError. Anything else becomes Unknown with
 * status -1 and an empty body.
 */
@file:JvmName("GetUserSantanderBenefitsErrorKt")

package net.cyritro.campusdigitalservices.domain.error

fun Throwable.safeCastToGetUserSantanderBenefitsError(): GetUserSantanderBenefitsError =
    this as? GetUserSantanderBenefitsError ?: GetUserSantanderBenefitsError.Unknown(-1, "")
