/*
 * Declares two Retrofit GETs that both parse into the widget detail response. One reads debts from
 * the wallet service, and the other reads a web widget chosen by key.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetDetailResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface GetWidgetDetailAPI {

    @GET("campuspack-wallet-services/api/widgets/debts")
    fun getWidgetDebts(
       @Header("Authorization") authHeader: String
    ):Call<GetWidgetDetailResponse>

    /**
     * widgetKey is put into the path. The web auth data call uses this same prefix with an
     * auth-data suffix.
     */
    @GET("campuspack-lite-project/api/widgets/web/{widgetKey}")
    fun getWidgetsWeb(
        @Header("Authorization") authHeader: String,
        @Path("widgetKey") widgetKey: String
    ):Call<GetWidgetDetailResponse>
}
