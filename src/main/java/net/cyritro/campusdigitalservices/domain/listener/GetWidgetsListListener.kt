/*
 * Callback pair for a widgets list request: success hands over a java.util.ArrayList of
 * WidgetsData, failure a GetWidgetsListError.
 */
package net.cyritro.campusdigitalservices.domain.listener

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError

interface GetWidgetsListListener {

    fun onGetWidgetListSuccess(widgets: ArrayList<WidgetsData>)

    fun onGetWidgetListFailure(error: GetWidgetsListError)

}
