package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetDetailResponse
import net.cyritro.campusdigitalservices.data.response.widgets.WidgetDetailsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetDetailError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetDetailAPI
import responseerror.ResponseErrorParser
import um.b_2
import um.d_2
import um.x_2

/**
 * Both requests go through performRequest, so they report success and failure in the same way.
 */
open class GetWidgetDetailEndPoint(private val api: GetWidgetDetailAPI?) {

    /**
     * There is no 400 or 403 case, so those statuses end up as Unknown. The code and message are
     * parsed from the error body.
     */
    private fun handleFailure(response: x_2<GetWidgetDetailResponse>, listener: Listener) {
        val error = ResponseErrorParser.parse(response)
        val errorMessage = error.errorMessage
        val errorCode = error.errorCode

        // b() is the HTTP status of the response
        when (response.b()) {
            401 -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.AccessDenied(errorCode, errorMessage))
            404 -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.NotFound(errorCode, errorMessage))
            500 -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.InternalError(errorCode, errorMessage))
            502 -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.BadGateway(errorCode, errorMessage))
            else -> listener.onGetWidgetDetailFailure(GetWidgetDetailError.Unknown(errorCode, errorMessage))
        }
    }

    /**
     * A null call, which results from a null api, makes no request and never calls the listener.
     */
    private fun performRequest(call: b_2<GetWidgetDetailResponse>?, listener: Listener) {
        // Runs the call asynchronously; e() tells success, a() is the body
        call?.u0(object : d_2<GetWidgetDetailResponse>{

            override fun onFailure(call: b_2<GetWidgetDetailResponse>, t: Throwable) {
                // -1 marks a failure where no HTTP response was received.
                listener.onGetWidgetDetailFailure(GetWidgetDetailError.Unknown(-1, t.toString()))
            }

            override fun onResponse(
                    call: b_2<GetWidgetDetailResponse>,
                    response: x_2<GetWidgetDetailResponse>
            ) {
                if (response.e()){
                    val body = response.a()
                    body?.let {
                        // Only the data part of the body is passed on. A successful response with
                        // no body reports nothing.
                        listener.onGetWidgetDetailSuccess(body.data)
                    }
                }else{
                    handleFailure(response, listener)

                }
            }

        })
    }

    open fun getWidgetDebt(token: String, listener: Listener) {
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
