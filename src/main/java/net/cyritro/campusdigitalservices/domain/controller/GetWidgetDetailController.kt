/*
 * Loads the details of one widget and hands them to a listener, tagged with the key they were
 * requested for. getWidgetDetail registers this controller with the use case and chooses the
 * request by widgetKey. The success callback writes the key into the result before forwarding it,
 * and failures are passed on as they are.
 */
package net.cyritro.campusdigitalservices.domain.controller

import net.cyritro.campusdigitalservices.data.response.widgets.WidgetDetailsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetDetailError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetDetailListener
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetDetailUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

internal class GetWidgetDetailController(
    private val useCase: GetWidgetDetailUseCase,
    private val widgetKey: String,
    private val listener: GetWidgetDetailListener
) : GetWidgetDetailUseCase.Listener{

    fun getWidgetDetail() {
        this.useCase.registerListener(this)
        // Only the exact key "debts" takes the debts request, which is sent without a key. Every
        // other key goes to the web request together with the key.
        if(widgetKey == "debts"){
            useCase.getWidgetDebts(CampusDigitalServices.cyritroToken)
        }else{
            useCase.getWidgetWeb(CampusDigitalServices.cyritroToken, widgetKey)
        }
    }

    override fun onGetWidgetDetailSuccess(data: WidgetDetailsData) {
        // When details is null, no key is written and the data is forwarded unchanged.
        data.details?.webKey = widgetKey
        listener.onGetWidgetDetailSuccess(data)
    }

    override fun onGetWidgetDetailFailure(error: GetWidgetDetailError) {
        listener.onGetWidgetDetailsFailure(error)
    }
}
