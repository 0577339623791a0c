/*
 * Loads widget details, either for the debt widget or for a web widget chosen by key, and reports
 * the result to registered Listeners. Both public methods go through performRequest. It builds one
 * endpoint callback wired to notifySuccess and notifyFailure and hands it to a lambda that makes
 * the actual endpoint call. Results of both kinds arrive at the same listener methods.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.widgets.WidgetDetailsData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetDetailEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetDetailError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetWidgetDetailUseCase(private val endPoint: GetWidgetDetailEndPoint?) : BaseObservable<GetWidgetDetailUseCase.Listener>() {
    interface Listener {
        fun onGetWidgetDetailSuccess(data: WidgetDetailsData)
        fun onGetWidgetDetailFailure(error: GetWidgetDetailError)
    }

    private fun notifySuccess(data: WidgetDetailsData) {
        for (listener in listeners) {
            listener.onGetWidgetDetailSuccess(data)
        }
    }

    private fun notifyFailure(error: GetWidgetDetailError) {
        for (listener in listeners) {
            listener.onGetWidgetDetailFailure(error)
        }
    }

    /**
     * When the endpoint is null, the ?. call inside the lambda does nothing. The callback is then
     * built but never used, and listeners hear nothing.
     */
    private fun performRequest(call: (GetWidgetDetailEndPoint.Listener) -> Unit) {
        call(object : GetWidgetDetailEndPoint.Listener {
            override fun onGetWidgetDetailSuccess(widgetDetailsData: WidgetDetailsData) {
                notifySuccess(widgetDetailsData)
            }

            override fun onGetWidgetDetailFailure(error: GetWidgetDetailError) {
                notifyFailure(error)
            }
        })
    }

    fun getWidgetDebts(token: String) {
        performRequest { callback -> endPoint?.getWidgetDebt(token, callback) }
    }

    fun getWidgetWeb(token: String, widgetKey: String) {
        performRequest { callback -> endPoint?.getWidgetWeb(token, widgetKey, callback) }
    }

}
