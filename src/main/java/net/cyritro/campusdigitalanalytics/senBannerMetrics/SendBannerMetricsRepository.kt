/*
 * Repository contract that sends a banner's metrics and hands back the outcome as a Flow of
 * ResultOf values.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest

interface SendBannerMetricsRepository {
    fun senBannerMetrics(token: String, bannerId: String, body: SendBannerMetricsRequest): Flow<ResultOf<Any>>
}
