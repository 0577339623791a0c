/*
 * Exception carrying an API error code and response body, with predicates that test a separately
 * assigned statusCode against common HTTP status codes.
 */
package app.network

import java.io.Serializable

open class ApiException(val errorCode: Int, val body: String) : Throwable(), Serializable {

    /**
     * Starts at -1, so every predicate is false until a caller assigns the HTTP status; errorCode
     * is never consulted by them.
     */
    var statusCode: Int = DEFAULT_STATUS_CODE

    fun isBadRequest() = this.statusCode == BAD_REQUEST_CODE

    fun isAccessDenied() = this.statusCode == ACCESS_DENIED_CODE

    fun isForbidden() = this.statusCode == FORBIDDEN_CODE

    fun isNotFound() = this.statusCode == NOT_FOUND_CODE

    fun isTimeOut() = this.statusCode == TIMEOUT_CODE

    fun isBadGateAway() = this.statusCode == BAD_GATEWAY_CODE

    companion object {
        const val DEFAULT_STATUS_CODE = -1
        const val BAD_REQUEST_CODE = 400
        const val ACCESS_DENIED_CODE = 401
        const val FORBIDDEN_CODE = 403
        const val NOT_FOUND_CODE = 404
        const val TIMEOUT_CODE = 408
        const val BAD_GATEWAY_CODE = 502
    }

}
