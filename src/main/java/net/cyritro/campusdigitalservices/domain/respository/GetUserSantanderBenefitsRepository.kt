package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.toDomain
import net.cyritro.campusdigitalservices.data.response.user.GetUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetUserSantanderBenefitsEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.rest.GetUserSantanderBenefitsAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetUserSantanderBenefitsUseCase
import retrofit2.Retrofit

/**
 * Repository class responsible for interacting with the APIs for Getting Santander Benefits.
 *
 * @param retrofit Retrofit instance used for API communication.
 */
class GetUserSantanderBenefitsRepository(retrofit: Retrofit) {

    /**
     * The endpoint is built once per repository; each call gets a use case of its own, since a use
     * case tells every listener it holds, so one call's result reaches no other call.
     */
    private val endPoint = GetUserSantanderBenefitsEndpoint(retrofit.create(GetUserSantanderBenefitsAPI::class.java))

    /**
     * Initiates a request to the user Santander benefits api and returns the result as a Flow.
     *
     * @param token Token required for authentication.
     * @return A Flow that emits either a success containing the user's Santander benefits,
     * or a failure encapsulating the error of getting them.
     */
    fun getUserSantanderBenefits(token: String): Flow<ResultOf<UserSantanderBenefits>> = callbackFlow {
        val useCase = GetUserSantanderBenefitsUseCase(endPoint)

        val listener =  object : GetUserSantanderBenefitsUseCase.Listener {
            override fun onGetUserSantanderBenefitsFailure(error: GetUserSantanderBenefitsError) {
                trySend(ResultOf.Failure(error))
                // Closing after this single result completes the flow and runs the awaitClose
                // cleanup.
                close()
            }

            override fun onGetUserSantanderBenefitsSuccess(userSantanderBenefits: GetUserSantanderBenefitsResponse) {
                trySend(ResultOf.Success(userSantanderBenefits.data.toDomain()))
                close()
            }
        }

        // The listener is registered before the request starts, so a callback that arrives during
        // getUserSantanderBenefits is not missed.
        useCase.registerListener(listener)
        useCase.getUserSantanderBenefits(token)

        // Keeps the flow open until a callback calls close() or the collector cancels; in both
        // cases the listener is then unregistered.
        awaitClose {
            useCase.unregisterListener(listener)
        }
    }.flowOn(Dispatchers.IO)
}
