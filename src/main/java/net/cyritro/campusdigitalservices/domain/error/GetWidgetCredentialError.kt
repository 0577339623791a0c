/*
 * Models failures of a widget credential request as ApiException subclasses. The status code and
 * body go to the ApiException constructor instead of being kept as properties here, so callers can
 * catch them as ApiException or match the sealed cases.
 */
package net.cyritro.campusdigitalservices.domain.error

import app.network.ApiException

sealed class GetWidgetCredentialError(
    statusCode: Int,
    body: String,
) : ApiException(statusCode, body) {

    class BadRequest(statusCode: Int, body: String): GetWidgetCredentialError(statusCode, body)
    class AccessDenied(statusCode: Int, body: String): GetWidgetCredentialError(statusCode, body)
    class Forbidden(statusCode: Int, body: String): GetWidgetCredentialError(statusCode, body)
    class NotFound(statusCode: Int, body: String): GetWidgetCredentialError(statusCode, body)
    class BadGateway(statusCode: Int, body: String): GetWidgetCredentialError(statusCode, body)
    class InternalDebtsError(statusCode: Int, body: String): GetWidgetCredentialError(statusCode, body)
    class TimeOut(statusCode: Int, body: String): GetWidgetCredentialError(statusCode, body)
    /**
     * Unknown is the only case with defaults, status -1 and an empty body, for when no response
     * exists.
     */
    class Unknown(statusCode: Int = -1, body: String = ""): GetWidgetCredentialError(statusCode, body)
}
