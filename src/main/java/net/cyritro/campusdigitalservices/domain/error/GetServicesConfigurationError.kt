/*
 * Failure types for fetching the services configuration, each requiring a status code and body
 * text. It has no AccessDenied or LoginRequired variant, and none of its constructors has
 * defaults.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetServicesConfigurationError : Throwable(){
    class BadGateway(val statusCode: Int, val body: String) : GetServicesConfigurationError()
    class BadRequest(val statusCode: Int, val body: String) : GetServicesConfigurationError()
    class Forbidden(val statusCode: Int, val body: String) : GetServicesConfigurationError()
    class InternalError(val statusCode: Int, val body: String) : GetServicesConfigurationError()
    class NotFound(val statusCode: Int, val body: String) : GetServicesConfigurationError()
    class Unknown(val statusCode: Int, val body: String) : GetServicesConfigurationError()
}
