/*
 * Cancels a data assignment with a bearer token and reports the result to a listener. gdprCancel
 * hands the prefixed token and the request to the injected API and enqueues the call. A failed
 * response is mapped to a GDPRCancelError subtype by its HTTP status, while the subtype carries
 * the code and message parsed from the error body. Transport failures become Unknown with code -1.
 * A null API or a null call means no request and no callback.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import okhttp3.ResponseBody
import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentRequest
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.domain.rest.GDPRCancelAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GDPRCancelEndpoint(
  private val gdprCancelAPI: GDPRCancelAPI?
) {

    companion object {
        /**
         * Concatenated directly with the token, so a token that already starts with this prefix
         * would be sent as "Bearer Bearer ...".
         */
        private const val BEARER = "Bearer "
    }

    fun gdprCancel(
        token: String,
        request: CancelDataAssignmentRequest,
        listener: Listener) {

        gdprCancelAPI?.let {
            val requestEndpointCall = it.gdprCancel(
                BEARER + token,
                request
            )

            requestEndpointCall?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    listener.onGDPRCancelSuccess()
                } else {
                    val error = response.getResponseError()
                    val message = error.errorMessage
                    val code = error.errorCode
                    // Picks the subtype by HTTP status, yet builds each one with the parsed error
                    // code, so the two values can differ. A 400 status is reported as
                    // TermsNotAccepted.
                    when (response.code()) {
                        400 -> listener.onGDPRCancelFailure(
                                GDPRCancelError.TermsNotAccepted(code, message))
                        401 -> listener.onGDPRCancelFailure(
                                GDPRCancelError.AccessDenied(code, message))
                        403 -> listener.onGDPRCancelFailure(
                                GDPRCancelError.Forbidden(code, message))
                        404 -> listener.onGDPRCancelFailure(
                                GDPRCancelError.NotFound(code, message))
                        500 -> listener.onGDPRCancelFailure(
                                GDPRCancelError.InternalError(code, message))
                        502 -> listener.onGDPRCancelFailure(
                                GDPRCancelError.BadGateway(code, message))
                        else -> listener.onGDPRCancelFailure(
                                GDPRCancelError.Unknown(code, message))
                    }
                }
            }

            // Code -1 marks failures that never produced an HTTP response; the message is the
            // throwable's string form.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                listener.onGDPRCancelFailure(
                        GDPRCancelError.Unknown(-1, t.toString())
                )
            }
        }) }
    }

    interface Listener {
        fun onGDPRCancelSuccess()
        fun onGDPRCancelFailure(error: GDPRCancelError)
    }
}
