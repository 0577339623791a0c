/*
 * Pairs an error message with a numeric code, compared by value as a data class.
 */
package net.cyritro.campusdigitalservices.domain.error

data class RetrofitResponseError(
    val errorMessage: String,
    val errorCode: Int,
)
