/*
 * Failure types for cancelling under GDPR, each holding a status code and body text, including a
 * TermsNotAccepted case. Sealed and Throwable, so they can be matched exhaustively or thrown.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GDPRCancelError : Throwable(){
    class AccessDenied(val statusCode: Int, val body : String) : GDPRCancelError()
    class BadGateway(val statusCode : Int, val body : String) : GDPRCancelError()
    class Forbidden(val statusCode : Int, val body : String) : GDPRCancelError()
    class InternalError(val statusCode : Int, val body : String) : GDPRCancelError()
    /**
     * The defaults let this be built with no response, where -1 means there is no HTTP status.
     */
    class LoginRequired(val statusCode : Int = -1, val body : String = "Access token is required to perform this operation") : GDPRCancelError()
    class NotFound(val statusCode : Int, val body : String) : GDPRCancelError()
    class TermsNotAccepted(val statusCode: Int, val body: String) : GDPRCancelError()
    class Unknown(val statusCode : Int, val body : String) : GDPRCancelError()
}
