/*
 * Loads widget detail data through either of two API calls and reports it to a Listener. Both
 * public methods only build a Call and pass it to performRequest. performRequest enqueues the Call
 * and routes the reply: on success it hands on the body's data, and on error statuses it calls
 * handleFailure to build a GetWidgetDetailError.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetDetailResponse
import net.cyritro.campusdigitalservices.data.response.widgets.WidgetDetailsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetDetailError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetDetailAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetWidgetDetailEndPoint(private val api: GetWidgetDetailAPI?) {

    /**
     * This is called only for non-success responses. The HTTP status picks the subtype, while the
     * code and message come from the parsed error. There is no 400 or 403 branch, so those
     * statuses become Unknown.
     */
    private fun handleFailure(response: Response<GetWidgetDetailResponse>, listener: Listener) {
        val error = response.getResponseError()
        val errorMessage = error.errorMessage
        val errorCode = error.errorCode

        when (response.code()) {
            401 -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.AccessDenied(errorCode, errorMessage))
            404 -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.NotFound(errorCode, errorMessage))
            500 -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.InternalError(errorCode, errorMessage))
            502 -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.BadGateway(errorCode, errorMessage))
            else -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.Unknown(errorCode, errorMessage))
        }
    }

    /**
     * The Call is nullable, so a null API passes straight through. When call is null, nothing is
     * enqueued and the listener is never invoked.
     */
    private fun performRequest(call: Call<GetWidgetDetailResponse>?, listener: Listener) {
        call?.enqueue(object : Callback<GetWidgetDetailResponse>{

            override fun onFailure(call: Call<GetWidgetDetailResponse>, t: Throwable) {
                // There is no HTTP response at all, so the code is -1 and the message comes from
                // the throwable.
                listener.onGetWidgetDetailFailure(GetWidgetDetailError.Unknown(-1, t.toString()))
            }

            override fun onResponse(
                    call: Call<GetWidgetDetailResponse>,
                    response: Response<GetWidgetDetailResponse>
            ) {
                if (response.isSuccessful){
                    val body = response.body()
                    body?.let {
                        // Only the data part of the body is passed on. A successful response with
                        // no body is reported as Unknown.
                        listener.onGetWidgetDetailSuccess(body.data)
                    } ?: listener.onGetWidgetDetailFailure(GetWidgetDetailError.Unknown(response.code(), response.message()))
                }else{
                    handleFailure(response, listener)

                }
            }

        })
    }

    open fun getWidgetDebt(token: String, listener: Listener) {
        // The token becomes "Bearer <token>" inline here, the same format the other endpoints
        // build from their BEARER constant.
        return performRequest(api?.getWidgetDebts("Bearer $token"), listener)
    }

    open fun getWidgetWeb(token: String, widgetKey: String, listener: Listener) {
        return performRequest(api?.getWidgetsWeb("Bearer $token", widgetKey), listener)
    }

    interface Listener {
        fun onGetWidgetDetailSuccess(widgetDetailsData: WidgetDetailsData)
        fun onGetWidgetDetailFailure(error: GetWidgetDetailError)
    }
}
