/*
 * Passes a token to the optional advertisements endpoint and relays its success or failure
 * callback to every listener in the inherited listeners collection. A null endpoint turns the
 * request into a no-op, so no listener hears back.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetAdvertisementsEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetAdvertisementsUseCase(
    private val endpoint: GetAdvertisementsEndpoint?
) : BaseObservable<GetAdvertisementsUseCase.Listener>() {

    interface Listener {
        fun onGetAdvertisementsSuccess(response: GetAdvertisementsResponse)
        fun onGetAdvertisementsFailure(error: GetBannersListError)
    }

    private fun notifySuccess(response: GetAdvertisementsResponse) {
        for (l in listeners) {
            l.onGetAdvertisementsSuccess(response)
        }
    }

    private fun notifyFailure(error: GetBannersListError) {
        for (l in listeners) {
            l.onGetAdvertisementsFailure(error)
        }
    }

    fun getAdvertisements(token:String) {
        // When endpoint is null the let block is skipped, so callers get neither a success nor a
        // failure callback.
        endpoint?.let {
            it.getAdvertisements(
                token,
                object : GetAdvertisementsEndpoint.Listener {
                    override fun onGetAdvertisementsSuccess(response: GetAdvertisementsResponse) {
                        notifySuccess(response)
                    }

                    override fun onGetAdvertisementsFailure(error: GetBannersListError) {
                        notifyFailure(error)
                    }
                }
            )
        }
    }
}
