/*
 * Sends analytics events keyed either by API key or by entity id, with a token that may be null.
 * Each method returns a Flow of ResultOf, so callers get outcomes by collecting it.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId

interface SendAnalyticsEventRepository {

    fun senAnalyticsEventWithApiKey(token: String?, eventParamsWithApiKey: EventParamsWithApiKey): Flow<ResultOf<Any>>

    fun senAnalyticsEventWithEntityId(token: String?, eventParamsWithEntityId: EventParamsWithEntityId): Flow<ResultOf<Any>>
}
