/*
 * Lists the ways fetching a widget's details can fail, as sealed Throwable cases that each hold a
 * status code and a body.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetWidgetDetailError : Throwable() {
    /**
     * LoginRequired defaults to status -1 and a fixed message, so it can be built without any
     * server response.
     */
    class LoginRequired(val statusCode: Int = -1, val body: String = "Access token is required to perform this operation") : GetWidgetDetailError()
    class BadGateway(val statusCode: Int, val body: String) : GetWidgetDetailError()
    class AccessDenied(val statusCode: Int, val body: String) : GetWidgetDetailError()
    class NotFound(val statusCode: Int, val body: String) : GetWidgetDetailError()
    class Unknown(val statusCode: Int, val body: String) : GetWidgetDetailError()
    class InternalError(val statusCode: Int, val body: String) : GetWidgetDetailError()
}
