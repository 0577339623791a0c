/*
 * Sends a benefits update request for the authenticated user and reports the result through a
 * Listener. The token gets the bearer prefix, and the request object is sent as given. The
 * enqueued call resolves to one callback: success with the full response body, or failure with an
 * error subtype. Transport failures map to Unknown with code -1. A 2xx with no body maps to
 * Unknown with the HTTP status. Other statuses map through a table of client and server error
 * codes.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.response.user.UpdateUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.rest.UpdateUserSantanderBenefitsAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateUserSantanderBenefitsEndpoint(private var api: UpdateUserSantanderBenefitsAPI?) {

    companion object {
        private const val BEARER = "Bearer "
    }

    /**
     * Exactly one of these two methods is invoked per enqueued request. Callers get no signal if
     * the request was never enqueued.
     */
    interface Listener {
        fun onUpdateUserSantanderBenefitsSuccess(updateUserSantanderBenefitsResponse: UpdateUserSantanderBenefitsResponse)
        fun onUpdateUserSantanderBenefitsFailure(error: UpdateUserSantanderBenefitsError)
    }

    /**
     * Nothing is sent and the listener is never called when api is null or returns a null Call.
     */
    fun updateUserSantanderBenefits(token: String, request: UpdateUserSantanderBenefitsRequest, listener: Listener) {
        api?.updateUserSantanderBenefits(BEARER + token, request)?.enqueue(object : Callback<UpdateUserSantanderBenefitsResponse> {
            // Fires when no HTTP response was obtained, so there is no status to report; -1 is
            // used with the throwable's text.
            override fun onFailure(call: Call<UpdateUserSantanderBenefitsResponse>, t: Throwable) {
                listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.Unknown(-1, t.toString()))
            }

            override fun onResponse(call: Call<UpdateUserSantanderBenefitsResponse>, response: Response<UpdateUserSantanderBenefitsResponse>) {
                if (response.isSuccessful) {
                    // The whole response object is passed on, not a nested field. A null body is
                    // reported as Unknown.
                    response.body()?.let {
                        listener.onUpdateUserSantanderBenefitsSuccess(it)
                    } ?: listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.Unknown(response.code(), response.message()))
                } else {
                    val responseError = response.getResponseError()
                    // Handles 400, 401, 403, 404, 500 and 502 explicitly. For example, a 503
                    // response lands in Unknown, with errorCode and errorMessage taken from the
                    // parsed error body rather than the status 503.
                    when(response.code()) {
                        400 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.BadRequest(
                                responseError.errorCode,
                                responseError.errorMessage))
                        401 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.AccessDenied(
                                responseError.errorCode,
                                responseError.errorMessage))
                        403 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.Forbidden(
                                responseError.errorCode,
                                responseError.errorMessage))
                        404 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.NotFound(
                                responseError.errorCode,
                                responseError.errorMessage))
                        500 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.InternalError(
                                responseError.errorCode,
                                responseError.errorMessage))
                        502 -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.BadGateway(
                                responseError.errorCode,
                                responseError.errorMessage))
                        else -> listener.onUpdateUserSantanderBenefitsFailure(UpdateUserSantanderBenefitsError.Unknown(
                                responseError.errorCode,
                                responseError.errorMessage))
                    }
                }
            }
        })
    }

}
