/*
 * Describes failures when fetching a widget's web authentication data. As a ShowServiceError
 * subtype it can be handled with the other service errors, and each case keeps the status code and
 * the body.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetWidgetWebAuthDataError : ShowServiceError() {
    class BadRequest(val statusCode: Int, val body: String) : GetWidgetWebAuthDataError()
    class AccessDenied(val statusCode: Int, val body: String) : GetWidgetWebAuthDataError()
    class ServiceUnavailable(val statusCode: Int, val body: String) : GetWidgetWebAuthDataError()
    class BadGateway(val statusCode: Int, val body: String) : GetWidgetWebAuthDataError()
    class InternalError(val statusCode: Int, val body: String) : GetWidgetWebAuthDataError()
    class Unknown(val statusCode: Int, val body: String) : GetWidgetWebAuthDataError()
    /**
     * EntityTokenExpired is the one case here named for an expired token rather than an HTTP
     * status category.
     */
    class EntityTokenExpired(val statusCode: Int, val body:  String) : GetWidgetWebAuthDataError()
}
