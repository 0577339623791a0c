/*
 * Declares the Retrofit calls for posting analytics events and banner clicks, each suspending and
 * returning the raw Response so that callers check the status. Three methods post to one event
 * path and differ only in what they send: a screen_name query, or a body carrying an entity id or
 * an API key along with a nullable Authorization header.
 */
package net.cyritro.campusdigitalanalytics.core.api

import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithEntityId
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface APIService {

    @POST("/campusdigital-metrics/api/analytics/event")
    suspend fun sendScreenNameAnalytics(
        @Query("screen_name") screen_name: String
    ): Response<Any>

    @POST("/campusdigital-metrics/api/analytics/event")
    suspend fun sendEventAnalyticsWithEntityId(
        @Header("Authorization") bearerToken: String?,
        @Body bodyEvent: EventParamsRequestWithEntityId
    ): Response<Any>

    @POST("/campusdigital-metrics/api/analytics/event")
    suspend fun sendEventAnalyticsWithApiKey(
        @Header("Authorization") bearerToken: String?,
        @Body bodyEvent: EventParamsRequestWithApiKey
    ): Response<Any>

    /**
     * This path lacks a leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the event paths starting with '/' replace that path.
     */
    @POST("campuspack-lite-project/api/advertisements/{bannerId}/click")
    suspend fun sendBannerMetrics(
        @Header("Authorization") bearerToken: String,
        @Path("bannerId")  bannerId: String,
        @Body sendBannerMetricsRequest: SendBannerMetricsRequest
    ): Response<Any>

    companion object {
        const val ACCEPT = "Accept"
        const val APPLICATION_JSON = "application/json"
        const val CONTENT_TYPE = "Content-Type"
        const val PLATFORM = "platform"
        const val PLATFORM_NAME = "android"
        const val API_KEY = "apikey"
        const val ENTITY_ID = "entityId"
    }

}
