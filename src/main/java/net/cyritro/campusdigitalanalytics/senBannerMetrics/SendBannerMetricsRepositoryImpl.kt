/*
 * Sends banner metrics through APIService inside a flow, so the request runs again on each
 * collection and emits one ResultOf.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import net.cyritro.campusdigitalanalytics.core.api.APIService
import net.cyritro.campusdigitalanalytics.core.api.FailureFactory
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.core.extensions.safeCall
import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest

class SendBannerMetricsRepositoryImpl(private val apiService: APIService): SendBannerMetricsRepository {
    override fun senBannerMetrics(
        token: String,
        bannerId: String,
        body: SendBannerMetricsRequest
    ): Flow<ResultOf<Any>> = flow {
        val response = apiService.sendBannerMetrics(token, bannerId, body)
        // The success value is the empty lambda passed as data, not the response body.
        emit(response.safeCall({}))
    }.catch {
        emit(FailureFactory().handleException(it))
    }

}
