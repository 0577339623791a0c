/*
 * Passes a token to the widgets-list endpoint and relays its failure, or its list of WidgetsData,
 * to every listener registered through BaseObservable. The endpoint answers through an anonymous
 * callback, so a listener has to be registered before the endpoint answers if it is to hear the
 * result. A null endpoint makes the call do nothing.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetsListEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetWidgetsListUseCase(
    private val endPoint: GetWidgetsListEndPoint?,
) :
    BaseObservable<GetWidgetsListUseCase.Listener>() {

    private fun notifyFailure(error: GetWidgetsListError) {
        for (listener in listeners) {
            listener.onGetWidgetListFailure(error)
        }
    }

    private fun notifySuccess(widgetList: ArrayList<WidgetsData>) {
        for (listener in listeners) {
            listener.onGetWidgetListSuccess(widgetList)
        }
    }

    /**
     * No listener is notified when the endpoint is null, because the safe call skips the request
     * entirely.
     */
    fun getWidgetList(token: String) {
        endPoint?.getWidgetList(token, object : GetWidgetsListEndPoint.Listener {

            override fun onGetWidgetListFailure(error: GetWidgetsListError) {
                notifyFailure(error)
            }

            override fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>) {
                notifySuccess(widgetList)
            }
        })
    }

    interface Listener {
        fun onGetWidgetListFailure(error: GetWidgetsListError)
        fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>)
    }
}
