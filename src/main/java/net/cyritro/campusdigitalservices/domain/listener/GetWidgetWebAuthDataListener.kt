/*
 * Callback pair for a widget web-auth data request, receiving WebAuthData on success or a
 * GetWidgetWebAuthDataError on failure.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.response.widgets.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError

interface GetWidgetWebAuthDataListener {

    fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData)

    fun onGetWidgetWebAuthDataFailure(error: GetWidgetWebAuthDataError)

}
