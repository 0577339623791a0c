/*
 * Defines the ways fetching a user's benefits can fail, as a closed set of cases that each carry
 * the HTTP status code and the response body. Because it extends UserError, every case is also a
 * ShowServiceError and a Throwable.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetUserSantanderBenefitsError : UserError() {
    class BadRequest(val statusCode: Int, val body: String) : GetUserSantanderBenefitsError()
    class AccessDenied(val statusCode: Int, val body: String) : GetUserSantanderBenefitsError()
    class Forbidden(val statusCode: Int, val body: String) : GetUserSantanderBenefitsError()
    class NotFound(val statusCode: Int, val body: String) : GetUserSantanderBenefitsError()
    class BadGateway(val statusCode: Int, val body: String) : GetUserSantanderBenefitsError()
    class InternalError(val statusCode: Int, val body: String) : GetUserSantanderBenefitsError()
    class Unknown(val statusCode: Int, val body: String) : GetUserSantanderBenefitsError()
}
