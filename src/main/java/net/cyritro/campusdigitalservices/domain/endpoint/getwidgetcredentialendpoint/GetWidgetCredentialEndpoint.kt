/*
 * Declares a suspending call that fetches a widget credential for a token and returns either a
 * success or a typed failure.
 */
package net.cyritro.campusdigitalservices.domain.endpoint.getwidgetcredentialendpoint

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetCredentialResponse

interface GetWidgetCredentialEndpoint {
    suspend fun getWidgetCredential(token: String) : ResultOf<GetWidgetCredentialResponse>
}
