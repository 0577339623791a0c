/*
 * Sends a token and a benefits update request to the matching endpoint and passes the outcome to
 * each registered Listener. The anonymous endpoint callback calls notifyFailure or notifySuccess,
 * which loop over the listener set inherited from BaseObservable. That set is backed by a
 * ConcurrentHashMap, so a listener may unregister during delivery without breaking the loop. With
 * a null endpoint nothing is sent and no listener hears back.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.response.user.UpdateUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.UpdateUserSantanderBenefitsEndpoint
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class UpdateUserSantanderBenefitsUseCase(
    private val endpoint: UpdateUserSantanderBenefitsEndpoint?
) : BaseObservable<UpdateUserSantanderBenefitsUseCase.Listener>() {

    private fun notifyFailure(error: UpdateUserSantanderBenefitsError) {
        for (listener in listeners) {
            listener.onUpdateUserSantanderBenefitsFailure(error)
        }
    }

    private fun notifySuccess(response: UpdateUserSantanderBenefitsResponse) {
        for (listener in listeners) {
            listener.onUpdateUserSantanderBenefitsSuccess(response)
        }
    }

    /**
     * A listener registered after this call still receives the result, as long as it joins before
     * the endpoint answers.
     */
    fun updateUserSantanderBenefits(token: String, request: UpdateUserSantanderBenefitsRequest) {
        endpoint?.updateUserSantanderBenefits(
            token,
            request,
            object : UpdateUserSantanderBenefitsEndpoint.Listener {
                override fun onUpdateUserSantanderBenefitsFailure(error: UpdateUserSantanderBenefitsError) {
                    notifyFailure(error)
                }

                // The endpoint's response object is passed on to the listeners as received.
                override fun onUpdateUserSantanderBenefitsSuccess(userSantanderBenefits: UpdateUserSantanderBenefitsResponse) {
                    notifySuccess(userSantanderBenefits)
                }

            })
    }

    interface Listener {
        fun onUpdateUserSantanderBenefitsFailure(error: UpdateUserSantanderBenefitsError)
        fun onUpdateUserSantanderBenefitsSuccess(response: UpdateUserSantanderBenefitsResponse)
    }
}
