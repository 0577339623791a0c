/*
 * Turns a one-shot, listener-based advertisements request into a cold Flow that emits a single
 * ResultOf and then completes. Each collection builds a fresh endpoint and use case from the
 * Retrofit instance, registers a listener, starts the request, and suspends in awaitClose until a
 * callback sends its result and closes the channel. The listener is then unregistered. The
 * upstream runs on Dispatchers.IO, and any exception thrown upstream is turned into an Unknown
 * failure.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerList
import net.cyritro.campusdigitalservices.data.model.advertisements.toDomain
import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetAdvertisementsEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.rest.GetAdvertisementsAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetAdvertisementsUseCase
import retrofit2.Retrofit

/**
 * Repository layer for the get advertisements API use case.
 */
class GetAdvertisementsRepository(
    private val retrofit: Retrofit
) {

    fun getAdvertisements(token: String): Flow<ResultOf<BannerList>> =
        callbackFlow<ResultOf<BannerList>> {
            // Each callback sends one value and then closes, so the flow ends after the first
            // result. trySend does not suspend, which suits a plain callback.
            val listener = object : GetAdvertisementsUseCase.Listener {
                override fun onGetAdvertisementsFailure(error: GetBannersListError) {
                    trySend(ResultOf.Failure(error))
                    close()
                }

                override fun onGetAdvertisementsSuccess(response: GetAdvertisementsResponse) {
                    trySend(ResultOf.Success(response.data.toDomain()))
                    close()
                }
            }

            val endpoint = GetAdvertisementsEndpoint(retrofit.create(GetAdvertisementsAPI::class.java))
            val useCase = GetAdvertisementsUseCase(endpoint)

            // The listener is registered before the request starts, so a result reported during
            // the call still reaches it.
            useCase.registerListener(listener)
            useCase.getAdvertisements(token)

            // This runs both when a callback closes the channel and when the collector cancels, so
            // the listener is released either way.
            awaitClose { useCase.unregisterListener(listener) }
        }
            .flowOn(Dispatchers.IO)
            .catch {
                // For example, an exception whose message is null becomes Unknown(-1, ""). catch
                // only sees upstream exceptions, not ones thrown by the collector.
                emit(ResultOf.Failure(GetBannersListError.Unknown(-1, it.message.orEmpty())))
            }
}
