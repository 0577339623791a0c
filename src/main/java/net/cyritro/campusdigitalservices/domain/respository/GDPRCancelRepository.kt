package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.domain.endpoint.GDPRCancelEndpoint
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.domain.rest.GDPRCancelAPI
import net.cyritro.campusdigitalservices.domain.usecase.GDPRCancelUseCase

import retrofit2.Retrofit

class GDPRCancelRepository(
    private val retrofit: Retrofit
) {

    /**
     * Sends a GDPR cancellation request
     *
     * @param token The token obtained from the login process
     * @param reasonOfLeaving The reason given for leaving
     *
     * @return Flow emitting the result of the cancellation
     */
    fun gdprCancel(token: String, reasonOfLeaving: String) = callbackFlow<ResultOf<Unit>> {
        // Success and failure each emit exactly one ResultOf and then close the channel.
        val listener = object : GDPRCancelUseCase.Listener {
            override fun onGDPRCancelSuccess() {
                trySend(
                    ResultOf.Success(value = Unit)
                )
                // Without close the collector would wait forever, since awaitClose only returns
                // once the channel is closed or collection is cancelled.
                close()
            }

            override fun onGDPRCancelFailure(error: GDPRCancelError) {
                trySend(
                    ResultOf.Failure(error)
                )
                close()
            }

        }
        val endpoint = GDPRCancelEndpoint(
            retrofit.create(GDPRCancelAPI::class.java)
        )
        val useCase = GDPRCancelUseCase(endpoint)
        // Registered before gdprCancel starts so an early callback reaches this listener.
        useCase.registerListener(listener)
        useCase.gdprCancel(
            token = token,
            reasonOfLeaving = reasonOfLeaving
        )
        /**
         * Wait until the flow is closed, then stop the use case from notifying this listener.
         */
        awaitClose {
            useCase.unregisterListener(listener)
        }
    }.flowOn(Dispatchers.IO)
}
