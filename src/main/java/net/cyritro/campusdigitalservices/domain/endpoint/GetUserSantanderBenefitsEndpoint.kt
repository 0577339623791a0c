/*
 * Asks the server for a user's Santander benefits through the given API and reports the outcome to
 * a Listener without blocking. The token gets the bearer prefix and the call is enqueued on
 * Retrofit, so the callbacks arrive later. A successful response with a body goes to the success
 * callback. Failures, bodiless successes and error statuses become error cases, and for error
 * statuses the HTTP code picks the case. If api is null, nothing is sent and the listener is never
 * called.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.user.GetUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.rest.GetUserSantanderBenefitsAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetUserSantanderBenefitsEndpoint(private var api : GetUserSantanderBenefitsAPI?) {
    companion object {
        private const val BEARER = "Bearer "
    }

    open fun getUserSantanderBenefits(token: String, listener: Listener) {
        // The token "abc" is sent as the header value "Bearer abc".
        val call = api?.getUserSantanderBenefits(BEARER + token)

        call?.enqueue(object : Callback<GetUserSantanderBenefitsResponse> {
            override fun onFailure(call: Call<GetUserSantanderBenefitsResponse>, t: Throwable) {
                // Transport failures have no HTTP status, so -1 and the throwable's text stand in
                // for code and message.
                listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.Unknown(-1, t.toString()))
            }

            override fun onResponse(
                    call: Call<GetUserSantanderBenefitsResponse>,
                    response: Response<GetUserSantanderBenefitsResponse>
            ) {
                if (response.isSuccessful) {
                    // The whole body is passed on. A successful response with no body is reported
                    // as Unknown.
                    response.body()?.let { body ->
                        listener.onGetUserSantanderBenefitsSuccess(body)
                    } ?: listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.Unknown(response.code(), response.message()))
                } else {
                    // Code and message come from the error body via getResponseError. The HTTP
                    // status only picks the error type, so a 404 yields NotFound carrying the
                    // body's code, not 404.
                    val error = response.getResponseError()
                    val errorMessage = error.errorMessage
                    val errorCode = error.errorCode

                    when (response.code()) {
                        400 -> {
                            listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.BadRequest(errorCode, errorMessage))
                        }
                        401 -> {
                            listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.AccessDenied(errorCode, errorMessage))
                        }
                        403 -> {
                            listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.Forbidden(errorCode, errorMessage))
                        }
                        404 -> {
                            listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.NotFound(errorCode, errorMessage))
                        }
                        500 -> {
                            listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.InternalError(errorCode, errorMessage))
                        }
                        502 -> {
                            listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.BadGateway(errorCode, errorMessage))
                        }
                        else -> {
                            // Any unlisted status, such as 409 or 503, falls through to Unknown.
                            listener.onGetUserSantanderBenefitsFailure(GetUserSantanderBenefitsError.Unknown(errorCode, errorMessage))
                        }
                    }
                }
            }
        })
    }

    /**
     * For each request sent, Retrofit calls either onResponse or onFailure, and each path makes
     * one call here.
     */
    interface Listener {
        fun onGetUserSantanderBenefitsSuccess(response: GetUserSantanderBenefitsResponse)
        fun onGetUserSantanderBenefitsFailure(error: GetUserSantanderBenefitsError)
    }
}
