/*
 * Callback pair for a widget detail request: success delivers WidgetDetailsData, failure delivers
 * a GetWidgetDetailError.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.response.widgets.WidgetDetailsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetDetailError

interface GetWidgetDetailListener {

    fun onGetWidgetDetailSuccess(widgetDetails: WidgetDetailsData)

    fun onGetWidgetDetailsFailure(error: GetWidgetDetailError)

}
