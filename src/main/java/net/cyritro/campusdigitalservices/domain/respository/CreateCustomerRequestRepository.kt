package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import net.cyritro.campusdigitalservices.domain.endpoint.CreateCustomerRequestEndpoint
import net.cyritro.campusdigitalservices.domain.error.CreateCustomerRequestError
import net.cyritro.campusdigitalservices.domain.rest.CreateCustomerRequestApi
import net.cyritro.campusdigitalservices.domain.usecase.CreateCustomerRequestUseCase

import retrofit2.Retrofit

/**
 * Each call builds a fresh endpoint and use case, so separate collections share no listener state.
 */
class CreateCustomerRequestRepository(
    private val retrofit: Retrofit
) {

    /**
     * Sends a customer support request
     *
     * @param token The token obtained from the login process
     * @param createCustomerRequestBody The content of the request
     *
     * @return Flow emitting the result of the request
     */
    fun sendUserRequest(token: String, createCustomerRequestBody: CreateCustomerRequestBody) = callbackFlow<ResultOf<Unit>> {
        val listener = object : CreateCustomerRequestUseCase.Listener {
            override fun onCreateCustomerRequestSuccess() {
                // trySend does not suspend, so it can be called from this plain callback; one
                // value is emitted per request.
                trySend(
                    ResultOf.Success(value = Unit)
                )
                // Closing after the single result completes the flow and lets awaitClose run its
                // cleanup.
                close()
            }

            override fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError) {
                trySend(
                    ResultOf.Failure(error)
                )
                close()
            }
        }
        val endpoint: CreateCustomerRequestEndpoint = CreateCustomerRequestEndpoint(
            retrofit.create(CreateCustomerRequestApi::class.java)
        )
        val useCase = CreateCustomerRequestUseCase(endpoint)
        // Registered before the request starts so a result delivered straight away is not missed.
        useCase.registerListener(listener)
        useCase.sendUserRequest(
            token,
            createCustomerRequestBody
        )
        /**
         * Wait until the flow is closed, then stop the use case from notifying this listener.
         */
        awaitClose {
            useCase.unregisterListener(listener)
        }
    }.flowOn(Dispatchers.IO)
}
