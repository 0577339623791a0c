/*
 * Gives the failures of a user benefits update the same cases as the fetch, each with a status
 * code and a body. Because it is a separate UserError subtype, update and fetch errors can be told
 * apart in a when expression.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class UpdateUserSantanderBenefitsError : UserError() {
    class BadRequest(val statusCode: Int, val body: String) : UpdateUserSantanderBenefitsError()
    class AccessDenied(val statusCode: Int, val body: String) : UpdateUserSantanderBenefitsError()
    class Forbidden(val statusCode: Int, val body: String) : UpdateUserSantanderBenefitsError()
    class NotFound(val statusCode: Int, val body: String) : UpdateUserSantanderBenefitsError()
    class BadGateway(val statusCode: Int, val body: String) : UpdateUserSantanderBenefitsError()
    class InternalError(val statusCode: Int, val body: String) : UpdateUserSantanderBenefitsError()
    /**
     * Unknown has no defaults, so the caller must pass a status code and a body even when none is
     * known.
     */
    class Unknown(val statusCode: Int, val body: String) : UpdateUserSantanderBenefitsError()
}
