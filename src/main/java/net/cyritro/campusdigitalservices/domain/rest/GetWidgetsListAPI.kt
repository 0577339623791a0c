/*
 * Declares a Retrofit GET for the widget list. It is sent with the caller's Authorization header,
 * and nothing is sent until the returned call is executed or enqueued.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetsListResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Header

interface GetWidgetsListAPI {

    @GET("campuspack-lite-project/api/widgets")
    fun getWidgetList(
            @Header("Authorization") authHeader: String
    ):Call<GetWidgetsListResponse>
}
