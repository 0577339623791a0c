/*
 * Failure types for creating a customer request, each holding a status code and body text. Being
 * sealed, a when over them can be exhaustive; being Throwable, they can be thrown.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class CreateCustomerRequestError : Throwable(){
    class AccessDenied(val statusCode: Int, val body: String) : CreateCustomerRequestError()
    class BadGateway(val statusCode: Int, val body: String) : CreateCustomerRequestError()
    class InternalError(val statusCode: Int, val body: String) : CreateCustomerRequestError()
    class InvalidRequest(val statusCode: Int, val body: String) : CreateCustomerRequestError()
    /**
     * The defaults let this be built without any response, with -1 standing for no HTTP status.
     */
    class LoginRequired(val statusCode : Int = -1, val body : String = "Access token is required to perform this operation") : CreateCustomerRequestError()
    class NotFound(val statusCode: Int, val body: String) : CreateCustomerRequestError()
    class Unknown(val statusCode: Int, val body: String) : CreateCustomerRequestError()
}
