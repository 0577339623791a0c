/*
 * Requests web authentication data for the widget named by webKey and relays the result to a
 * listener. getWidgetWebAuthData registers this controller with the use case, then sends the
 * shared CampusDigitalServices.cyritroToken, webKey and the optional target. Both use case
 * callbacks forward their argument to the wrapped listener without changing it.
 */
package net.cyritro.campusdigitalservices.domain.controller

import net.cyritro.campusdigitalservices.data.response.widgets.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebAuthDataListener
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebAuthDataUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

internal class GetWidgetWebAuthDataController(
    private val useCase: GetWidgetWebAuthDataUseCase,
    private val webKey: String,
    private val listener: GetWidgetWebAuthDataListener
) : GetWidgetWebAuthDataUseCase.Listener{

    /**
     * target may be null and is passed to the use case unchanged.
     */
    fun getWidgetWebAuthData(target: String?) {
        // Registration comes before the request, so this controller is the registered listener
        // when the request is sent.
        this.useCase.registerListener(this)
        this.useCase.getWidgetWebAuthData(CampusDigitalServices.cyritroToken, webKey,target)
    }

    override fun onGetWidgetWebAuthDataSuccess(data: WebAuthData) {
        listener.onGetWidgetWebAuthDataSuccess(data)
    }

    override fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
        listener.onGetWidgetWebAuthDataFailure(getWebAuthDataError)
    }
}
