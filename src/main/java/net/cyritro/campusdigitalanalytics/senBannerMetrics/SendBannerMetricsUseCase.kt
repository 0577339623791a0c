/*
 * Sends a metric for one banner on an IO coroutine and reports only some failures back to the
 * caller. sendBannerMetric stores the listener and collects the repository flow. It passes each
 * Failure to errorManager, which turns TokenExpired into SendEventError.AccessDenied with the same
 * status code and message.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.cyritro.campusdigitalanalytics.core.BaseUseCase
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.senBannerMetrics.data.SendBannerMetricsRequest
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError

class SendBannerMetricsUseCase(private val sendBannerMetricsRepository: SendBannerMetricsRepository) : BaseUseCase() {
    /**
     * Set on each sendBannerMetric call and read later from the IO coroutine, so a newer call
     * replaces the listener that earlier requests report to.
     */
    private var listener: SendEventListener? = null

    private fun execute(
        token: String,
        bannerId: String,
        body: SendBannerMetricsRequest,
    ) = sendBannerMetricsRepository.senBannerMetrics(token, bannerId, body)

    /**
     * Only TokenExpired reaches the listener; any other failure kind ends here with no callback.
     */
    override fun errorManager(requestFailure: RequestFailure) {
        when (requestFailure) {
            is RequestFailure.TokenExpired -> listener?.onError(SendEventError.AccessDenied(requestFailure.statusCode, requestFailure.message))
            else -> {}
        }
    }

    fun sendBannerMetric(token: String, bannerId: String, body: SendBannerMetricsRequest, errorListener: SendEventListener) {
        listener = errorListener
        // The method returns at once; outcomes arrive only through the listener.
        CoroutineScope(Dispatchers.IO).launch {
            execute(token, bannerId, body).collect {
                // Success emissions are ignored, so the caller is never told a metric was sent.
                when (it) {
                    is ResultOf.Success -> {}
                    is ResultOf.Failure -> {
                        this@SendBannerMetricsUseCase.errorManager(it.requestFailure)
                    }
                }
            }
        }
    }
}
