package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.toDomain
import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.response.user.UpdateUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.UpdateUserSantanderBenefitsEndpoint
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.rest.UpdateUserSantanderBenefitsAPI
import net.cyritro.campusdigitalservices.domain.usecase.UpdateUserSantanderBenefitsUseCase
import retrofit2.Retrofit

/**
 * Repository class responsible for interacting with the APIs for Updating Santander Benefits.
 *
 * @param retrofit Retrofit instance used for API communication.
 */
class UpdateUserSantanderBenefitsRepository(retrofit: Retrofit) {

    /**
     * The endpoint is built once per repository; each update call gets a use case of its own, since
     * a use case tells every listener it holds, so one call's result reaches no other call.
     */
    private val endPoint = UpdateUserSantanderBenefitsEndpoint(retrofit.create(UpdateUserSantanderBenefitsAPI::class.java))

    /**
     * Initiates a request to the user Santander benefits update api and returns the result as a Flow.
     *
     * @param token Token required for authentication.
     * @param request The benefits update to send.
     * @return A Flow that emits either a success containing the updated user's Santander benefits,
     * or a failure encapsulating the error of updating them.
     */
    fun updateUserSantanderBenefits(token: String, request: UpdateUserSantanderBenefitsRequest): Flow<ResultOf<UserSantanderBenefits>> = callbackFlow {
        val useCase = UpdateUserSantanderBenefitsUseCase(endPoint)

        val listener =  object : UpdateUserSantanderBenefitsUseCase.Listener {
            override fun onUpdateUserSantanderBenefitsFailure(error: UpdateUserSantanderBenefitsError) {
                trySend(ResultOf.Failure(error))
                close()
            }

            override fun onUpdateUserSantanderBenefitsSuccess(userSantanderBenefits: UpdateUserSantanderBenefitsResponse) {
                trySend(ResultOf.Success(userSantanderBenefits.data.toDomain()))
                close()
            }
        }

        // The listener must be registered before the update is sent; otherwise a result delivered
        // during the call would be lost.
        useCase.registerListener(listener)
        useCase.updateUserSantanderBenefits(token, request)

        // callbackFlow requires this. It suspends until a callback closes the flow or the
        // collector cancels, then unregisters the listener so it is not left on the use case.
        awaitClose {
            useCase.unregisterListener(listener)
        }
    }.flowOn(Dispatchers.IO)
}
