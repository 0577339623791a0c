/*
 * Loads the widget list for a user token and reports the result through a Listener. A 2xx with a
 * body passes the body's data list to onGetWidgetListSuccess. Any other outcome becomes a
 * GetWidgetsListError: HTTP errors are chosen by status code, and transport failures become
 * Unknown with code -1. Each enqueued call ends in exactly one listener callback.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetsListResponse
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetsListAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class GetWidgetsListEndPoint(private val api: GetWidgetsListAPI?) {

    companion object{
        private const val BEARER = "Bearer "
    }

    interface Listener {
        fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>)
        fun onGetWidgetListFailure(error: GetWidgetsListError)
    }

    /**
     * With a null api, or a null Call from it, the request is skipped and no callback ever fires.
     */
    fun getWidgetList(token: String, listener: Listener) {

        api?.getWidgetList(BEARER + token)?.enqueue(object : Callback<GetWidgetsListResponse> {
            override fun onResponse(call: Call<GetWidgetsListResponse>, response: Response<GetWidgetsListResponse>) {
                if (response.isSuccessful) {
                    // A null body is reported as Unknown, not as an empty list.
                    response.body()?.let {
                        listener.onGetWidgetListSuccess(it.data)
                    } ?: listener.onGetWidgetListFailure(GetWidgetsListError.Unknown(response.code(), response.message()))
                } else {
                    val responseError = response.getResponseError()
                    // Only 401, 404, 500 and 502 get their own error types. A 400 or 503, for
                    // example, falls to Unknown with the code and message parsed from the error
                    // body.
                    when (response.code()) {
                        401 -> listener.onGetWidgetListFailure(GetWidgetsListError.AccessDenied(responseError.errorCode, responseError.errorMessage))
                        404 -> listener.onGetWidgetListFailure(GetWidgetsListError.NotFound(responseError.errorCode, responseError.errorMessage))
                        500 -> listener.onGetWidgetListFailure(GetWidgetsListError.InternalError(responseError.errorCode, responseError.errorMessage))
                        502 -> listener.onGetWidgetListFailure(GetWidgetsListError.BadGateway(responseError.errorCode, responseError.errorMessage))
                        else -> listener.onGetWidgetListFailure(GetWidgetsListError.Unknown(responseError.errorCode, responseError.errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<GetWidgetsListResponse>, t: Throwable) {
                // The request failed before any HTTP status was received, so -1 marks it and the
                // throwable's text is the message.
                listener.onGetWidgetListFailure(GetWidgetsListError.Unknown(-1, t.toString()))
            }
        })
    }
}
