/*
 * Retrieves the services configuration for a token and passes the outcome on to all registered
 * Listeners. The optional endpoint is called with an anonymous callback that forwards a response
 * to notifySuccess or an error to notifyFailure. Both of those loop over the listeners kept by the
 * observable base. A null endpoint makes getServicesConfiguration a no-op with no callback fired.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationResponse
import net.cyritro.campusdigitalservices.domain.endpoint.GetServicesConfigurationEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetServicesConfigurationUseCase(
    private val endpoint: GetServicesConfigurationEndpoint?
) : BaseObservable<GetServicesConfigurationUseCase.Listener>() {

    interface Listener {
        fun onGetServicesConfigurationSuccess(response: GetServicesConfigurationResponse)
        fun onGetServicesConfigurationFailure(error: GetServicesConfigurationError)
    }

    private fun notifySuccess(response: GetServicesConfigurationResponse) {
        for (l in listeners) {
            l.onGetServicesConfigurationSuccess(response)
        }
    }

    private fun notifyFailure(error: GetServicesConfigurationError) {
        for (l in listeners) {
            l.onGetServicesConfigurationFailure(error)
        }
    }

    /**
     * Nothing is cached here, so each call goes back to the endpoint. With several calls in
     * flight, every listener receives every result, in whatever order the endpoint reports them.
     */
    fun getServicesConfiguration(token:String) {
        endpoint?.let {
            it.getServicesConfiguration(
                token,
                object : GetServicesConfigurationEndpoint.Listener {
                    override fun onGetServicesConfigurationSuccess(servicesConfiguration: GetServicesConfigurationResponse) {
                        notifySuccess(servicesConfiguration)
                    }

                    override fun onGetServicesConfigurationFailure(error: GetServicesConfigurationError) {
                        notifyFailure(error)
                    }
                }
            )
        }
    }
}
