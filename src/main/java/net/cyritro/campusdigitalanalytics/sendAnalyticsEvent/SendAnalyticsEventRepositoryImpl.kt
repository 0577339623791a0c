/*
 * Implements the event repository over APIService, mapping each params object to its request with
 * toRequest before the call. Each method builds a flow that emits one ResultOf from safeCall. Any
 * exception thrown during the call is turned into a failure by FailureFactory, so collectors
 * receive a result rather than an exception.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigitalanalytics.core.api.APIService
import net.cyritro.campusdigitalanalytics.core.api.FailureFactory
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.core.extensions.safeCall
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.mapper.toRequest

class SendAnalyticsEventRepositoryImpl(
    private val apiService: APIService
) : SendAnalyticsEventRepository {

    /**
     * The request runs only when the flow is collected. safeCall gets an empty lambda, and catch
     * emits the handled exception in place of a result.
     */
    override fun senAnalyticsEventWithApiKey(token: String?, eventParamsWithApiKey: EventParamsWithApiKey): Flow<ResultOf<Any>> =
        flow<ResultOf<Any>> { emit(apiService.sendEventAnalyticsWithApiKey(token, eventParamsWithApiKey.toRequest()).safeCall({})) }
            .catch { emit(FailureFactory().handleException(it)) }

    /**
     * Follows the same path as the API-key variant and differs only in the endpoint and the params
     * type it maps.
     */
    override fun senAnalyticsEventWithEntityId(token: String?, eventParamsWithEntityId: EventParamsWithEntityId): Flow<ResultOf<Any>> =
        flow<ResultOf<Any>> { emit(apiService.sendEventAnalyticsWithEntityId(token, eventParamsWithEntityId.toRequest()).safeCall({})) }
            .catch { emit(FailureFactory().handleException(it)) }
}
