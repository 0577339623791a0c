/*
 * Fetches web-authentication data for a widget through a Retrofit API and reports the outcome to a
 * Listener. getWidgetWebAuthData adds the bearer scheme to the token, enqueues the call
 * asynchronously and maps the result. A successful body passes its data to the success callback.
 * HTTP error statuses become specific GetWidgetWebAuthDataError subtypes built from the parsed
 * error body, and transport failures become Unknown.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetWebAuthDataResponse
import net.cyritro.campusdigitalservices.data.response.widgets.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAuthDataAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetWidgetWebAuthDataEndPoint(private val api: GetWidgetWebAuthDataAPI?) {

    companion object{
        /**
         * The trailing space separates the scheme from the token, so token abc becomes the header
         * value Bearer abc.
         */
        private const val BEARER = "Bearer "
    }

    interface Listener {
        fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData)
        fun onGetWidgetWebAuthDataFailure(error: GetWidgetWebAuthDataError)
    }

    /**
     * If api is null, no request is made and neither listener callback is ever invoked.
     */
    fun getWidgetWebAuthData(tokenCyritro: String, widgetKey: String, target: String?, listener: Listener) {
        api?.getWidgetWebAuthData(BEARER + tokenCyritro, widgetKey, target)?.enqueue(object : Callback<GetWidgetWebAuthDataResponse> {
            override fun onResponse(call: Call<GetWidgetWebAuthDataResponse>, response: Response<GetWidgetWebAuthDataResponse>) {
                if (response.isSuccessful) {
                    // A null body is reported as Unknown.
                    response.body()?.let {
                        listener.onGetWidgetWebAuthDataSuccess(it.data)
                    } ?: listener.onGetWidgetWebAuthDataFailure(GetWidgetWebAuthDataError.Unknown(response.code(), response.message()))
                } else {
                    // The error body is parsed once, before branching, so every status case
                    // carries the same errorCode and errorMessage.
                    val responseError = response.getResponseError()
                    listener.onGetWidgetWebAuthDataFailure(
                            when (response.code()) {
                                400 -> GetWidgetWebAuthDataError.BadRequest(responseError.errorCode, responseError.errorMessage)
                                401 -> GetWidgetWebAuthDataError.AccessDenied(responseError.errorCode, responseError.errorMessage)
                                500 -> GetWidgetWebAuthDataError.InternalError(responseError.errorCode, responseError.errorMessage)
                                502 -> GetWidgetWebAuthDataError.BadGateway(responseError.errorCode, responseError.errorMessage)
                                503 -> GetWidgetWebAuthDataError.ServiceUnavailable(responseError.errorCode, responseError.errorMessage)
                                else -> GetWidgetWebAuthDataError.Unknown(responseError.errorCode, responseError.errorMessage)
                            }
                    )
                }
            }

            override fun onFailure(call: Call<GetWidgetWebAuthDataResponse>, t: Throwable) {
                // -1 marks that no HTTP response arrived, so it cannot collide with a real status
                // code.
                listener.onGetWidgetWebAuthDataFailure(GetWidgetWebAuthDataError.Unknown(-1, t.toString()))
            }
        })
    }


}
