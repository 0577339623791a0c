/*
 * Fetches the benefits attached to a user token and relays the response to every registered
 * Listener. getUserSantanderBenefits gives the optional endpoint an anonymous callback that calls
 * notifySuccess with the response or notifyFailure with the error. Both helpers iterate the
 * listeners from the observable base. If the endpoint is null, the request is never made and no
 * listener is called.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.user.GetUserSantanderBenefitsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetUserSantanderBenefitsEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetUserSantanderBenefitsUseCase(
    private val endpoint: GetUserSantanderBenefitsEndpoint?
) : BaseObservable<GetUserSantanderBenefitsUseCase.Listener>(){

    interface Listener {
        fun onGetUserSantanderBenefitsSuccess(userSantanderBenefits: GetUserSantanderBenefitsResponse)
        fun onGetUserSantanderBenefitsFailure(error: GetUserSantanderBenefitsError)
    }

    /**
     * Listeners are called one after another, in the order the base's collection yields them. An
     * exception thrown by one listener stops the rest from being notified.
     */
    private fun notifySuccess(response: GetUserSantanderBenefitsResponse) {
        for (l in listeners) {
            l.onGetUserSantanderBenefitsSuccess(response)
        }
    }

    private fun notifyFailure(error: GetUserSantanderBenefitsError) {
        for (l in listeners) {
            l.onGetUserSantanderBenefitsFailure(error)
        }
    }

    fun getUserSantanderBenefits(token: String) {
        endpoint?.let {
            it.getUserSantanderBenefits(
                token,
                object : GetUserSantanderBenefitsEndpoint.Listener {
                    override fun onGetUserSantanderBenefitsSuccess(userSantanderBenefits: GetUserSantanderBenefitsResponse) {
                        notifySuccess(userSantanderBenefits)
                    }

                    override fun onGetUserSantanderBenefitsFailure(error: GetUserSantanderBenefitsError) {
                        notifyFailure(error)
                    }
                }
            )
        }
    }

}
