/*
 * Fetches the widget list, sorts it, delivers it to a listener and stores it through
 * WidgetListManager using the given context. getWidgetsList registers a listener with the use
 * case, then requests the list with the shared token. On success, the sorted list goes first to
 * the listener and is then saved; a failure is only forwarded.
 */
package net.cyritro.campusdigitalservices.domain.controller

import android.content.Context
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.sortByOrder
import net.cyritro.campusdigitalservices.data.manager.WidgetListManager
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetsListUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

internal class GetWidgetsListController(private val useCase: GetWidgetsListUseCase,private val listener: GetWidgetsListListener, private val context:Context) :
    GetWidgetsListUseCase.Listener {

    fun getWidgetsList(mockListener: GetWidgetsListUseCase.Listener? = null) {
        // A non-null mockListener replaces this controller as the registered listener. In that
        // case this class's callbacks are not the ones registered, so the list is neither sorted
        // nor saved here.
        useCase.registerListener(mockListener ?: this)
        useCase.getWidgetList(CampusDigitalServices.cyritroToken)
    }

    override fun onGetWidgetListSuccess(data: ArrayList<WidgetsData>) {
        // The result of sortByOrder, not data itself, is what the listener receives and what is
        // saved, so both see the same order.
        sortByOrder(data).let {
            listener.onGetWidgetListSuccess(it)
            // Saving runs only after the listener call returns. If the listener throws, nothing is
            // stored.
            WidgetListManager.saveWidgetListToSharedPre(context, it)
        }
    }

    override fun onGetWidgetListFailure(error: GetWidgetsListError) {
        listener.onGetWidgetListFailure(error)
    }
}
