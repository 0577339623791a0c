/*
 * Declares how a widget credential is fetched with an access token, delivered as a flow of success
 * or failure results.
 */
package net.cyritro.campusdigitalservices.domain.respository.getwidgetcredential

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.widgetcredential.WidgetCredential

interface GetWidgetCredentialRepository {
    fun getWidgetCredential(accessToken: String): Flow<ResultOf<WidgetCredential>>
}
