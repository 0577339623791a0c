/*
 * Fetches advertisements with a bearer token and delivers them, or a GetBannersListError, to a
 * listener. getAdvertisements enqueues the API's call, and a successful response with a body goes
 * to onGetAdvertisementsSuccess. An empty success, an error status or a transport failure each
 * produce a single failure callback instead. Error subtypes are picked by HTTP status and filled
 * with the code and message from the parsed error body. Without an API or a call, nothing happens.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsResponse
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.rest.GetAdvertisementsAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAdvertisementsEndpoint (
    private var api: GetAdvertisementsAPI?
) {

    companion object {
        /**
         * Joined with the token to form the single authorization argument, so "abc" becomes
         * "Bearer abc".
         */
        private const val BEARER = "Bearer "
    }

    fun getAdvertisements(
        token: String,
        listener: GetAdvertisementsEndpoint.Listener) {

        api?.let {

            val requestEndpointCall = it.getAdvertisements(
                BEARER + token
            )

            requestEndpointCall?.enqueue(object : Callback<GetAdvertisementsResponse> {
                override fun onResponse(
                    call: Call<GetAdvertisementsResponse>,
                    response: Response<GetAdvertisementsResponse>
                ) {
                    if (response.isSuccessful) {
                        // A successful response with a null body is reported as Unknown.
                        response.body()?.let { body ->
                            listener.onGetAdvertisementsSuccess(body)
                        } ?: listener.onGetAdvertisementsFailure(GetBannersListError.Unknown(response.code(), response.message()))
                    } else {
                        val error = response.getResponseError()
                        val message = error.errorMessage
                        val code = error.errorCode
                        // Only 401, 500 and 502 get their own subtypes here; any other status,
                        // such as 400 or 404, is reported as Unknown.
                        when (response.code()) {
                            401 -> listener.onGetAdvertisementsFailure(
                                GetBannersListError.AccessDenied(code, message)
                            )
                            500 -> listener.onGetAdvertisementsFailure(
                                GetBannersListError.InternalError(code, message)
                            )
                            502 -> listener.onGetAdvertisementsFailure(
                                GetBannersListError.BadGateway(code, message)
                            )
                            else -> listener.onGetAdvertisementsFailure(
                                GetBannersListError.Unknown(code, message)
                            )
                        }
                    }
                }

                // Code -1 with the throwable's text separates failures that got no server response
                // from Unknown errors built from a real status.
                override fun onFailure(call: Call<GetAdvertisementsResponse>, t: Throwable) {
                    listener.onGetAdvertisementsFailure(
                        GetBannersListError.Unknown(-1, t.toString())
                    )
                }

            })
        }
    }

    interface Listener {
        fun onGetAdvertisementsSuccess(response: GetAdvertisementsResponse)
        fun onGetAdvertisementsFailure(error: GetBannersListError)
    }

}
