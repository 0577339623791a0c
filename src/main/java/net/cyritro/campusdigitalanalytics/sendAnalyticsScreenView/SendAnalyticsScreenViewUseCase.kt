/*
 * Sends one screen view in the background. execute builds the repository flow for the params fixed
 * at construction. sendAnalyticsScreenView then launches a coroutine on the IO dispatcher to
 * collect that flow.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalanalytics.core.BaseUseCase
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf

internal class SendAnalyticsScreenViewUseCase(
    private val sendAnalyticsScreenViewRepository: SendAnalyticsScreenViewRepository,
    private val screenViewParams: ScreenViewParams
) : BaseUseCase() {

    /**
     * Each call builds a new flow, and no request is made until that flow is collected.
     */
    private fun execute() =
        sendAnalyticsScreenViewRepository.senAnalyticsScreenView(screenViewParams)

    override fun errorManager(requestFailure: RequestFailure) {

    }

    /**
     * Returns at once without waiting for the send. The CoroutineScope is not stored, so nothing
     * here can cancel the collection later.
     */
    fun sendAnalyticsScreenView() {
        val flow = execute()
        // Collected in the background; successful results are ignored, failures go to errorManager
        CoroutineScope(Dispatchers.IO).launch {
            flow.collect { result ->
                when (result) {
                    is ResultOf.Success -> result.value
                    is ResultOf.Failure -> errorManager(result.requestFailure)
                }
            }
        }
    }

}
