/*
 * Takes an event keyed by either an entity id or an API key and gets a flow of results for it from
 * the repository. It then collects that flow on a new IO-dispatcher coroutine, so each public send
 * method returns before the request finishes. Every failure goes through errorManager, which
 * decides what reaches the listener.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalanalytics.core.BaseUseCase
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError

/**
 * Sends analytics events in the background and reports only access-denied failures to the
 * caller's listener.
 */
class SendAnalyticsEventUseCase(
    private val sendAnalyticsEventRepository: SendAnalyticsEventRepository
) : BaseUseCase() {

    /**
     * Shared by both send methods and replaced on every call. The coroutine reads it only when a
     * failure arrives, so an earlier send still running reports to whichever listener was passed
     * last.
     */
    private var listener: SendEventListener? = null

    private fun executeEntityId(
        token: String?,
        eventParamsWithEntityId: EventParamsWithEntityId
    ): Flow<ResultOf<Any>> {
        return sendAnalyticsEventRepository.senAnalyticsEventWithEntityId(token, eventParamsWithEntityId)
    }

    private fun executeWithApiKey(
        token: String?,
        eventParamsWithApiKey: EventParamsWithApiKey
    ): Flow<ResultOf<Any>> {
        return sendAnalyticsEventRepository.senAnalyticsEventWithApiKey(token, eventParamsWithApiKey)
    }

    /**
     * Only a TokenExpired failure reaches the listener, as an AccessDenied carrying its statusCode
     * and message. Any other failure, or a null listener, results in no call.
     */
    override fun errorManager(requestFailure: RequestFailure) {
        when (requestFailure) {
            is RequestFailure.TokenExpired -> {
                listener?.onError(
                    SendEventError.AccessDenied(
                        requestFailure.statusCode, requestFailure.message
                    )
                )
            }

            else -> Unit
        }
    }

    fun sendAnalyticsEventWithApiKey(
        token: String?,
        eventParamsWithApiKey: EventParamsWithApiKey,
        errorListener: SendEventListener
    ) {
        listener = errorListener
        val flow = executeWithApiKey(token, eventParamsWithApiKey)

        // A new scope is made per call and its Job is not kept, so nothing here can cancel the
        // collection once this method returns.
        CoroutineScope(Dispatchers.IO).launch {
            flow.collect {
                when (it) {
                    is ResultOf.Failure -> errorManager(it.requestFailure)
                    is ResultOf.Success -> it.value
                }
            }
        }
    }

    fun sendAnalyticsEventWithEntityId(
        token: String?,
        eventParamsWithEntityId: EventParamsWithEntityId,
        errorListener: SendEventListener
    ) {
        listener = errorListener
        val flow = executeEntityId(token, eventParamsWithEntityId)

        CoroutineScope(Dispatchers.IO).launch {
            flow.collect {
                when (it) {
                    is ResultOf.Failure -> errorManager(it.requestFailure)
                    is ResultOf.Success -> it.value
                }
            }
        }
    }
}
