/*
 * Sends a customer request to a REST API and reports the outcome to a listener. sendUserRequest
 * builds headers from the token and the device locale, passes them with a fixed product id and the
 * body to the injected API, and enqueues the returned call. A failed response becomes one
 * CreateCustomerRequestError subtype, chosen by the code read from the error body. Transport
 * failures become Unknown with code -1. If the API is null, or it returns no call, nothing is sent
 * and the listener is never called.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import okhttp3.ResponseBody
import android.os.LocaleList
import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import net.cyritro.campusdigitalservices.domain.error.CreateCustomerRequestError
import net.cyritro.campusdigitalservices.domain.rest.CreateCustomerRequestApi
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateCustomerRequestEndpoint(private var mCreateUserRequestApi: CreateCustomerRequestApi?) {

    /**
     * Each enqueued request ends in exactly one of these callbacks; a skipped request triggers
     * none.
     */
    interface Listener {
        fun onCreateCustomerRequestSuccess()
        fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError)
    }

    /**
     * Accept-Language carries the first preferred locale and Authorization the token with a Bearer
     * prefix, so token "abc" is sent as "Bearer abc".
     */
    private fun getHeaderMap(token: String): Map<String, String> {
        return mapOf(
            "Accept-Language" to getLanguage(),
            "Authorization" to "Bearer $token"
        )
    }

    // Locale tag of the first preferred locale, e.g. "es-ES"
    private fun getLanguage(): String {
        return LocaleList.getDefault()[0].toString().replace("_", "-")
    }

    companion object {
        /**
         * Sent with every request as the product identifier argument of the API call.
         */
        private const val PRODUCT_ID = "campusapp"
    }

    fun sendUserRequest(token: String, createUserRequestBody: CreateCustomerRequestBody, listener: Listener) {
        mCreateUserRequestApi?.let {
            val requestEndpointCall = it.sendUserRequest(
                getHeaderMap(token),
                PRODUCT_ID,
                createUserRequestBody
            )

            // enqueue runs the request asynchronously, so sendUserRequest returns before either
            // callback fires.
            requestEndpointCall?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        listener.onCreateCustomerRequestSuccess()
                    } else {
                        // The switch below matches the code parsed from the error body, not the
                        // HTTP status, so the subtype follows whatever getResponseError reports.
                        // Any code other than 400, 401, 404, 500 or 502 falls through to Unknown.
                        val error = response.getResponseError()
                        val message = error.errorMessage
                        val code = error.errorCode
                        when (code) {
                            400 -> listener.onCreateCustomerRequestFailure(
                                CreateCustomerRequestError.InvalidRequest(
                                    code,
                                    message
                                )
                            )
                            401 -> listener.onCreateCustomerRequestFailure(
                                CreateCustomerRequestError.AccessDenied(
                                    code,
                                    message
                                )
                            )
                            404 -> listener.onCreateCustomerRequestFailure(
                                CreateCustomerRequestError.NotFound(code, message)
                            )
                            500 -> listener.onCreateCustomerRequestFailure(
                                CreateCustomerRequestError.InternalError(code, message)
                            )
                            502 -> listener.onCreateCustomerRequestFailure(
                                CreateCustomerRequestError.BadGateway(code, message)
                            )
                            else -> listener.onCreateCustomerRequestFailure(
                                CreateCustomerRequestError.Unknown(code, message)
                            )
                        }
                    }
                }
                // Failures that never reached an HTTP response have no status, so -1 marks them
                // and the throwable's string becomes the message.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    listener.onCreateCustomerRequestFailure(
                        CreateCustomerRequestError.Unknown(
                            -1,
                            t.toString()
                        )
                    )
                }
            })

        }
    }

}
