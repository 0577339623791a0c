/*
 * Gives a failed widget list fetch the same set of cases as GetWidgetDetailError, but as a
 * separate Throwable type.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetWidgetsListError : Throwable() {
    /**
     * The default status -1 and fixed message let this case be created without a server response.
     */
    class LoginRequired(val statusCode: Int = -1, val body: String = "Access token is required to perform this operation") : GetWidgetsListError()
    class BadGateway(val statusCode: Int, val body: String) : GetWidgetsListError()
    class AccessDenied(val statusCode: Int, val body: String) : GetWidgetsListError()
    class NotFound(val statusCode: Int, val body: String) : GetWidgetsListError()
    class Unknown(val statusCode: Int, val body: String) : GetWidgetsListError()
    class InternalError(val statusCode: Int, val body: String) : GetWidgetsListError()
}
