/*
 * Sends a screen view through APIService inside a flow that emits one ResultOf. Exceptions thrown
 * upstream are caught and emitted as a failure built by FailureFactory, so collectors never see
 * them thrown.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import net.cyritro.campusdigitalanalytics.core.api.APIService
import net.cyritro.campusdigitalanalytics.core.api.FailureFactory
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.core.extensions.safeCall

internal class SendAnalyticsScreenViewRepositoryImpl(private val apiService: APIService) :
    SendAnalyticsScreenViewRepository {
    override fun senAnalyticsScreenView(screenViewParams: ScreenViewParams): Flow<ResultOf<Any>> =
        flow {
            // Only screenName reaches the API; entityId, entityName, platform and params are not
            // sent. Nothing runs until the flow is collected.
            emit(
                apiService.sendScreenNameAnalytics(screenViewParams.screenName).safeCall({})
            )
        }
            .catch { emit(FailureFactory().handleException(it)) }
}
