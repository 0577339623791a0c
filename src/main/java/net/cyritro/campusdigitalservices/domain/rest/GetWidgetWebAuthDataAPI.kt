/*
 * Declares a Retrofit GET for a web widget's auth data, with the widget chosen by key in the path.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetWebAuthDataResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface GetWidgetWebAuthDataAPI {

    /**
     * When target is null, Retrofit leaves out the query parameter entirely, so the request
     * carries no target.
     */
    @GET("campuspack-lite-project/api/widgets/web/{widgetKey}/auth-data")
    fun getWidgetWebAuthData(
            @Header("Authorization") authHeader: String,
           @Path("widgetKey") widgetKey: String,
            @Query("target") target: String?
    ):Call<GetWidgetWebAuthDataResponse>
}
