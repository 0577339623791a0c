/*
 * Seven failure types for requesting a single-use URL, each requiring a status code and body text.
 * There is no LoginRequired or timeout variant, so every instance needs explicit values.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetSingleUseUrlError : Throwable(){
    class AccessDenied(val statusCode: Int, val body: String) : GetSingleUseUrlError()
    class BadGateway(val statusCode: Int, val body: String) : GetSingleUseUrlError()
    class BadRequest(val statusCode: Int, val body: String) : GetSingleUseUrlError()
    class Forbidden(val statusCode: Int, val body: String) : GetSingleUseUrlError()
    class InternalError(val statusCode: Int, val body: String) : GetSingleUseUrlError()
    class NotFound(val statusCode: Int, val body: String) : GetSingleUseUrlError()
    class Unknown(val statusCode: Int, val body: String) : GetSingleUseUrlError()
}
