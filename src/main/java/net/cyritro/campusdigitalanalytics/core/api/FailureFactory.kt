/*
 * Turns failed HTTP calls into ResultOf.Failure values. Thrown exceptions are mapped by their
 * type. Non-success codes are handled by parsing the error body into ErrorResponse and choosing a
 * RequestFailure from the HTTP code. The class is open so that both public handlers can be
 * overridden.
 */
package net.cyritro.campusdigitalanalytics.core.api

import com.google.gson.Gson
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import okhttp3.ResponseBody
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class FailureFactory {

    private fun createApiError(errorBody: ResponseBody?, code: Int): RequestFailure {
        return try {
            // charStream consumes the body, so its text is read exactly once, before the null
            // check.
            val errorResponseJsonString = errorBody?.charStream()?.readText()

            if (errorBody != null) {
                // An empty body makes fromJson return null, so reading message throws, and the
                // catch below returns ApiError.
                val errorResponse =
                    Gson().fromJson(errorResponseJsonString, ErrorResponse::class.java)
                val message: String = errorResponse.message
                val status: Int = errorResponse.status
                // The category comes from the HTTP code, while status comes from the body. For
                // example, a 403 whose body holds status 403 becomes Unknown(403, message).
                return when (code) {
                    401 -> RequestFailure.TokenExpired(status, message)
                    404 -> RequestFailure.NotFound(status, message)
                    400 -> RequestFailure.InvalidRequest(status, message)
                    500 -> RequestFailure.InternalError(status, message)
                    502 -> RequestFailure.BadGateway(status, message)
                    else -> RequestFailure.Unknown(status, message)
                }

            } else {
                RequestFailure.ApiError()
            }
        } catch (e: Exception) {
            RequestFailure.ApiError()
        }
    }

    open fun handleException(exception: Throwable): ResultOf.Failure {
        // Only host-lookup failures and socket timeouts count as NoConnection; every other
        // throwable becomes ApiError.
        val httpResponse = when (exception) {
            is UnknownHostException -> RequestFailure.NoConnection
            is SocketTimeoutException -> RequestFailure.NoConnection
            else -> RequestFailure.ApiError()
        }
        return ResultOf.Failure(httpResponse)
    }

    open fun handleCode(code: Int, errorBody: ResponseBody?): ResultOf.Failure {
        return ResultOf.Failure(createApiError(errorBody, code))
    }
}
