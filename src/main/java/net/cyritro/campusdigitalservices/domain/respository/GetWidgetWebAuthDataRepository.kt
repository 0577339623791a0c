/*
 * Wraps a callback-based fetch of a widget's web authentication data in a Flow. Each time the flow
 * is collected it builds its own endpoint and use case, registers a listener that sends one
 * success or failure and then closes the flow, and starts the request. When the flow closes or the
 * collector cancels, awaitClose unregisters the listener. The work runs on Dispatchers.IO.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.response.widgets.WebAuthData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebAuthDataEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetWebAuthDataAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebAuthDataUseCase
import retrofit2.Retrofit

/**
 * Repository class responsible for interacting with the API Getting web authentication data to other services.
 *
 * @property retrofit Retrofit instance used for API communication.
 */
class GetWidgetWebAuthDataRepository(private val retrofit: Retrofit) {

    /**
     * The nullable queryParamSelfHosted is passed to the use case unchanged.
     */
    fun getWidgetWebAuthData(token: String, widgetWebKey: String, queryParamSelfHosted: String?): Flow<ResultOf<WebAuthData>> = callbackFlow {
        val listener = object: GetWidgetWebAuthDataUseCase.Listener {

            override fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
                trySend(ResultOf.Failure(getWebAuthDataError))
                // Closing right after the one send ends the flow, so collectors receive exactly
                // one result.
                close()
            }

            override fun onGetWidgetWebAuthDataSuccess(data: WebAuthData) {
                trySend(ResultOf.Success(data))
                close()
            }
        }

        // The endpoint and use case are built inside the flow, so each collection has its own use
        // case and no listener from another collection is registered on it.
        val endpoint = GetWidgetWebAuthDataEndPoint(retrofit.create(GetWidgetWebAuthDataAPI::class.java))
        val useCase = GetWidgetWebAuthDataUseCase(endpoint)
        // The listener is registered before the request starts, so a result reported during that
        // call is not missed.
        useCase.registerListener(listener)
        useCase.getWidgetWebAuthData(token, widgetWebKey, queryParamSelfHosted)
        // This suspends until a callback closes the flow or the collector cancels, and then
        // removes the listener from the use case.
        awaitClose {
            useCase.unregisterListener(listener)
        }
    }.flowOn(Dispatchers.IO)
}
