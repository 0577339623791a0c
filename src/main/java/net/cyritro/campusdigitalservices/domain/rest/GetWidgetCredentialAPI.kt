/*
 * Declares a suspending Retrofit GET for the widget credential. Returning Response keeps HTTP
 * error statuses as values, while network errors still throw.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetCredentialResponse

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header

interface GetWidgetCredentialAPI {
    @GET("campuspack-users/v3/api/widgets/credential")
    suspend fun getWidgetCredential(
        @Header("Authorization") authHeader:String,
    ): Response<GetWidgetCredentialResponse>
}
