/*
 * Closed set of ways a request can fail, each carrying a status code and a mutable message.
 * Serializable lets a failure travel in serialized form, and a when over it can be exhaustive.
 */
package net.cyritro.campusdigitalanalytics.core.domain

import java.io.Serializable

sealed class RequestFailure private constructor(val statusCode: Int, var message: String) : Serializable {
    class InvalidRequest(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class TokenExpired(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class NotFound(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class InternalError(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    class Unknown(statusCode: Int, message: String) : RequestFailure(statusCode, message)
    /**
     * These two carry -1 and an empty message instead of a real status. NoConnection is a single
     * shared instance, while ApiError creates a new one each time.
     */
    class ApiError : RequestFailure(-1, "")
    object NoConnection : RequestFailure(-1, "")
}
