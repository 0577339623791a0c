/*
 * Turns analytics calls into requests sent through use cases, backed by a network service taken
 * from the application context. Events use one of two payload shapes: an API-key form when
 * CampusDigitalAnalyticsAPI.apiKey is set, otherwise an entity form that needs both entityId and
 * entityName; if neither applies, nothing is sent. Each call builds a fresh repository and use
 * case and prefixes the token with "Bearer ". Banner metrics always carry the platform tag
 * "android".
 */
package net.cyritro.campusdigitalanalytics

import android.app.Application

import net.cyritro.campusdigitalanalytics.core.ApiServiceUtil
import net.cyritro.campusdigitalanalytics.senBannerMetrics.SendBannerMetricsRepositoryImpl
import net.cyritro.campusdigitalanalytics.senBannerMetrics.SendBannerMetricsUseCase
import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendAnalyticsEventRepositoryImpl
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendAnalyticsEventUseCase
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId

class CampusDigitalAnalyticsApiImp constructor(
    private val application: Application,
    private val entityId: String? = null,
    private val entityName: String? = null
) : CampusDigitalAnalyticsAPI {


    override fun sendEvent(
        sessionToken: String?,
        eventName: String,
        params: Map<String, String>,
        errorListener: SendEventListener
    ) {
        // A null session token stays null rather than becoming "Bearer null", so the use cases get
        // null.
        val token = sessionToken?.let { "Bearer $it" }
        val eventParamsWithApiKey: EventParamsWithApiKey?
        val eventParamsWithEntityId: EventParamsWithEntityId?
        eventParamsWithApiKey = CampusDigitalAnalyticsAPI.apiKey?.let {
            // The API key is not put into these params; a non-null key only selects this payload
            // shape.
            EventParamsWithApiKey(
                eventName,
                "android",
                params
            )
        }
        // Entity-based parameters are only used when no API key is configured
        eventParamsWithEntityId = if (eventParamsWithApiKey != null) null else entityId?.let { id ->
            entityName?.let { name ->
                EventParamsWithEntityId(
                    eventName,
                    id,
                    name,
                    "android",
                    params
                )
            }
        }
        // The repository and use case are built on every call, so nothing is cached between
        // events.
        val repository =
            SendAnalyticsEventRepositoryImpl(ApiServiceUtil.getApiServiceInstance(application.applicationContext))
        val useCase = SendAnalyticsEventUseCase(repository)
        // At most one of the two payloads is non-null, so at most one request goes out per call.
        eventParamsWithApiKey?.let {
            useCase.sendAnalyticsEventWithApiKey(token, it, errorListener)
        }
        eventParamsWithEntityId?.let {
            useCase.sendAnalyticsEventWithEntityId(token, it, errorListener)
        }
    }

    override fun sendBannerMetrics(
        token: String,
        bannerId: String,
        errorListener: SendEventListener
    ) {

        // The token is non-null here, so unlike sendEvent the header is always built.
        val bearerToken = "Bearer $token"
        val repository =
            SendBannerMetricsRepositoryImpl(ApiServiceUtil.getApiServiceInstance(application.applicationContext))
        val useCase = SendBannerMetricsUseCase(repository)
        useCase.sendBannerMetric(
            bearerToken,
            bannerId,
            SendBannerMetricsRequest("android"),
            errorListener
        )

    }
}
