/*
 * Fetches the services configuration as a cold Flow that emits one ResultOf and then completes.
 * Unlike the other repositories, it takes no token parameter and reads the shared
 * CampusDigitalServices.cyritroToken instead. A listener is registered on a freshly built use
 * case, the request is started, and awaitClose suspends until a success or failure callback sends
 * its result and closes the channel. The listener is then unregistered. The upstream is moved to
 * Dispatchers.Main rather than IO.
 */
package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.configuration.toDomain
import net.cyritro.campusdigitalservices.data.model.configuration.ServicesConfiguration
import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetServicesConfigurationEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.rest.GetServicesConfigurationAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetServicesConfigurationUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import retrofit2.Retrofit

/**
 * Repository layer for the get services configuration API use case.
 */
class GetServicesConfigurationRepository(
    private val retrofit: Retrofit
) {

    /**
     * The token is read when the flow is collected, not when this method is called, because the
     * callbackFlow body runs again on each collection.
     */
    fun getServicesConfiguration(): Flow<ResultOf<ServicesConfiguration>> =
        callbackFlow<ResultOf<ServicesConfiguration>> {
            val listener = object : GetServicesConfigurationUseCase.Listener {
                // A failure is passed on unchanged as ResultOf.Failure, and close() ends the flow
                // after this single value.
                override fun onGetServicesConfigurationFailure(error: GetServicesConfigurationError) {
                    trySend(ResultOf.Failure(error))
                    close()
                }

                override fun onGetServicesConfigurationSuccess(servicesConfigurationResponse: GetServicesConfigurationResponse) {
                    // Only the response's data is mapped into ServicesConfiguration, and close()
                    // makes this the flow's only emission.
                    trySend(ResultOf.Success(servicesConfigurationResponse.data.toDomain()))
                    close()
                }
            }

            val endpoint = GetServicesConfigurationEndpoint(retrofit.create(GetServicesConfigurationAPI::class.java))
            val useCase = GetServicesConfigurationUseCase(endpoint)

            useCase.registerListener(listener)
            // The current token, as every other call sends it, so updateToken reaches this one too.
            useCase.getServicesConfiguration(CampusDigitalServices.cyritroToken)

            // Runs on close or on collector cancellation, so the use case drops this listener in
            // both cases.
            awaitClose { useCase.unregisterListener(listener) }
        }
            .flowOn(Dispatchers.Main)
}
