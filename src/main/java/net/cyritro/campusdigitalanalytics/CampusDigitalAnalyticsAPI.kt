/*
 * Creates and caches CampusDigitalAnalyticsApiImp instances, one configured with an entity id and
 * name and one without, and exposes them through the combined event and banner-metrics interface.
 * The API key sits in a shared companion field that sendEvent reads on every instance.
 */
package net.cyritro.campusdigitalanalytics

import android.app.Application

import net.cyritro.campusdigitalanalytics.senBannerMetrics.SendBannerMetrics
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendAnalyticsEvent

interface CampusDigitalAnalyticsAPI : SendAnalyticsEvent, SendBannerMetrics {

    companion object {
        private var campusDigitalAnalyticsApiImpWithEntityId: CampusDigitalAnalyticsApiImp? = null
        private var campusDigitalAnalyticsApiImpWithApiKey: CampusDigitalAnalyticsApiImp? = null
        /**
         * Set only by initWithApiKey; while non-null, sendEvent on any instance, including the
         * entity-configured one, builds API-key parameters.
         */
        var apiKey: String? = null

        fun init(
            application: Application,
            entityId: String,
            entityName: String
        ): CampusDigitalAnalyticsAPI =
            campusDigitalAnalyticsApiImpWithEntityId ?: CampusDigitalAnalyticsApiImp(
                application,
                entityId,
                entityName
            ).also {
                campusDigitalAnalyticsApiImpWithEntityId = it
            }

        /**
         * Only the first call stores apiKey; later calls return the cached instance and leave
         * apiKey unchanged.
         */
        fun initWithApiKey(application: Application, apiKey: String): CampusDigitalAnalyticsAPI =
            campusDigitalAnalyticsApiImpWithApiKey ?: CampusDigitalAnalyticsApiImp(application).also {
                    this.apiKey = apiKey
                campusDigitalAnalyticsApiImpWithApiKey = it
            }

        /**
         * Returns null until init has run, and never returns the API-key instance.
         */
        fun getInstance() = campusDigitalAnalyticsApiImpWithEntityId

        fun getCampusDigitalAnalyticsApiImpWithEntityIdInstance() = campusDigitalAnalyticsApiImpWithEntityId


    }
}
