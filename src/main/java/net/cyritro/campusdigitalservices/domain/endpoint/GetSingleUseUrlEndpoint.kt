/*
 * Requests a single-use URL from one of three remote calls (banner, notification, thank-you page)
 * and reports the result to a Listener. Each public method builds a Call from the injected API,
 * with the token prefixed by BEARER, and enqueues it. A successful response with a body yields the
 * url inside its data. Anything else becomes a GetSingleUseUrlError subtype chosen by HTTP status.
 * The three methods repeat the same translation logic, keep no state between calls, and can be
 * called in any order.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.single_url.SingleUseUrlResponse
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.rest.GetSingleUseUrlAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The API is nullable. When it is null, every request method does nothing: the safe call yields a
 * null Call and enqueue is skipped.
 */
open class GetSingleUseUrlEndpoint(private val api: GetSingleUseUrlAPI?) {
    companion object {
        /**
         * The prefix is joined directly to the raw token, so token "abc" is sent as "Bearer abc".
         * The trailing space is needed to separate the two.
         */
        private const val BEARER = "Bearer "
    }

    /**
     * Reports through exactly one listener callback, except when api is null: then no callback is
     * made.
     */
    open fun getSingleUseUrlBanner(token: String, identifier: String, listener: Listener) {
        // This only builds the request. Nothing is sent until enqueue below.
        val call = api?.getSingleUrlBanner(BEARER + token, identifier)

        // Retrofit runs the request asynchronously and invokes exactly one of onFailure or
        // onResponse, so this method returns before the listener hears anything.
        call?.enqueue(object : Callback<SingleUseUrlResponse> {
            override fun onFailure(call: Call<SingleUseUrlResponse>, t: Throwable) {
                // This is reached when no HTTP response arrived, such as on a network error. The
                // -1 marks that there is no status code, and the throwable's text becomes the
                // message.
                listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(-1, t.toString()))
            }

            override fun onResponse(
                    call: Call<SingleUseUrlResponse>,
                    response: Response<SingleUseUrlResponse>
            ) {
                if (response.isSuccessful) {
                    // A successful status with an empty body is reported as Unknown.
                    response.body()?.let { singleUseUrlResponse ->
                        val successData: String = singleUseUrlResponse.data.url
                        // let returns the listener's Unit result, which is never null, so the
                        // elvis fallback on the next line runs only when body() itself is null.
                        // That fallback uses the HTTP status and reason phrase, because there is
                        // no parsed error.
                        listener.onGetSingleUrlSuccess(successData)
                    } ?: listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(response.code(), response.message()))
                } else {
                    // The error is parsed once for every non-success status. Each error subtype
                    // gets the code and message from this parsed error, while response.code()
                    // below only picks the subtype. For example, a 404 carries the error's own
                    // errorCode, which need not be 404.
                    val error = response.getResponseError()
                    val errorMessage = error.errorMessage
                    val errorCode = error.errorCode

                    when (response.code()) {
                        // Both 400 and 401 map to AccessDenied here. Statuses with no branch, such
                        // as 403 or 503, fall to Unknown.
                        400 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                        }
                        401 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                        }
                        404 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.NotFound(errorCode, errorMessage))
                        }
                        500 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.InternalError(errorCode, errorMessage))
                        }
                        502 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.BadGateway(errorCode, errorMessage))
                        }
                        else -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(errorCode, errorMessage))
                        }
                    }
                }
            }
        })
    }

    /**
     * This has the same flow and error mapping as getSingleUseUrlBanner and differs only in the
     * API call. A change to the mapping has to be made in all three methods.
     */
    open fun getSingleUseUrlNotification(token: String, identifier: String, listener: Listener) {
        val call = api?.getSingleUrlNotification(BEARER + token, identifier)

        call?.enqueue(object : Callback<SingleUseUrlResponse> {
            override fun onFailure(call: Call<SingleUseUrlResponse>, t: Throwable) {
                listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(-1, t.toString()))
            }

            override fun onResponse(
                    call: Call<SingleUseUrlResponse>,
                    response: Response<SingleUseUrlResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let { singleUseUrlResponse ->
                        val successData: String = singleUseUrlResponse.data.url
                        listener.onGetSingleUrlSuccess(successData)
                    } ?: listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(response.code(), response.message()))
                } else {
                    val error = response.getResponseError()
                    val errorMessage = error.errorMessage
                    val errorCode = error.errorCode

                    when (response.code()) {
                        400 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                        }
                        401 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                        }
                        404 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.NotFound(errorCode, errorMessage))
                        }
                        500 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.InternalError(errorCode, errorMessage))
                        }
                        502 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.BadGateway(errorCode, errorMessage))
                        }
                        else -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(errorCode, errorMessage))
                        }
                    }
                }
            }
        })
    }

    open fun getSingleUseUrlThankYouPage(token: String, identifier: String, listener: Listener) {
        // Unlike the other two calls, this one takes three arguments, with the fixed "4.1.0"
        // string passed between the token and the identifier.
        val call = api?.getSingleUrlThankYouPage(BEARER + token, "4.1.0", identifier)

        call?.enqueue(object : Callback<SingleUseUrlResponse> {
            override fun onFailure(call: Call<SingleUseUrlResponse>, t: Throwable) {
                listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(-1, t.toString()))
            }

            override fun onResponse(
                    call: Call<SingleUseUrlResponse>,
                    response: Response<SingleUseUrlResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let { singleUseUrlResponse ->
                        val successData: String = singleUseUrlResponse.data.url
                        listener.onGetSingleUrlSuccess(successData)
                    } ?: listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(response.code(), response.message()))
                } else {
                    val error = response.getResponseError()
                    val errorMessage = error.errorMessage
                    val errorCode = error.errorCode

                    when (response.code()) {
                        400 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                        }
                        401 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.AccessDenied(errorCode, errorMessage))
                        }
                        404 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.NotFound(errorCode, errorMessage))
                        }
                        500 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.InternalError(errorCode, errorMessage))
                        }
                        502 -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.BadGateway(errorCode, errorMessage))
                        }
                        else -> {
                            listener.onGetSingleUrlFailure(GetSingleUseUrlError.Unknown(errorCode, errorMessage))
                        }
                    }
                }
            }
        })
    }

    /**
     * One Listener type serves all three request methods, so the callback does not say which
     * request produced the url. Callers that issue several requests at once need separate
     * listeners to tell them apart.
     */
    interface Listener {
        fun onGetSingleUrlSuccess(url: String)
        fun onGetSingleUrlFailure(error: GetSingleUseUrlError)
    }
}
