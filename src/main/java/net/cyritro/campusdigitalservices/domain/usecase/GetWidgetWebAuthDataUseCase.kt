/*
 * Requests web authentication data for a widget from an optional endpoint, using a token, a widget
 * key and an optional target. It forwards the endpoint's one success or failure result to each
 * registered listener. With no endpoint, the request is dropped silently and no listener is
 * notified.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.widgets.WebAuthData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebAuthDataEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetWidgetWebAuthDataUseCase(private val endPoint: GetWidgetWebAuthDataEndPoint?): BaseObservable<GetWidgetWebAuthDataUseCase.Listener>() {
    interface Listener {
        fun onGetWidgetWebAuthDataSuccess(data: WebAuthData)
        fun onGetWidgetWebAuthDataFailure(error: GetWidgetWebAuthDataError)
    }

    private fun notifySuccess(data: WebAuthData) {
        for (listener in listeners) {
            listener.onGetWidgetWebAuthDataSuccess(data)
        }
    }

    private fun notifyFailure(error: GetWidgetWebAuthDataError) {
        for (listener in listeners) {
            listener.onGetWidgetWebAuthDataFailure(error)
        }
    }

    /**
     * The target is nullable and passed through as is; what a null target means is left to the
     * endpoint.
     */
    fun getWidgetWebAuthData(tokenCyritro: String, widgetWebKey: String, target: String?) {
        // A null endPoint skips the request entirely, so neither notifySuccess nor notifyFailure
        // runs.
        endPoint?.let {
            // The anonymous listener only forwards results. The parameter names differ from this
            // class's Listener, but the values are passed on unchanged to notifySuccess or
            // notifyFailure.
            it.getWidgetWebAuthData(tokenCyritro, widgetWebKey, target, object : GetWidgetWebAuthDataEndPoint.Listener{
                override fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData) {
                    notifySuccess(webAuthData)
                }

                override fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
                    notifyFailure(getWebAuthDataError)
                }

            })
        }
    }
}
