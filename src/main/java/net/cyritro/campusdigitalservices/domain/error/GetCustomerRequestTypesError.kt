/*
 * Failure types for fetching customer request types, each holding a status code and body text.
 * Sealed and Throwable, so a when can cover them exhaustively or they can be thrown.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetCustomerRequestTypesError : Throwable(){
    class AccessDenied(val statusCode: Int, val body: String) : GetCustomerRequestTypesError()
    class BadGateway(val statusCode: Int, val body: String) : GetCustomerRequestTypesError()
    class InternalError(val statusCode: Int, val body: String) : GetCustomerRequestTypesError()
    class InvalidRequest(val statusCode: Int, val body: String) : GetCustomerRequestTypesError()
    /**
     * Only this variant has defaults, so it can be created before any request is sent, with -1
     * meaning no HTTP status.
     */
    class LoginRequired(val statusCode : Int = -1, val body : String = "Access token is required to perform this operation") : GetCustomerRequestTypesError()
    class NotFound(val statusCode: Int, val body: String) : GetCustomerRequestTypesError()
    class Unknown(val statusCode: Int, val body: String) : GetCustomerRequestTypesError()
}
