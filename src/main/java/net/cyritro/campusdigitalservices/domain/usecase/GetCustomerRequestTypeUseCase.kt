/*
 * Loads the groups of customer request types for a token and fans the result out to registered
 * Listeners. getCustomerRequestTypes hands an anonymous callback to the optional endpoint. That
 * callback routes a list into notifySuccess or an error into notifyFailure, and each of these
 * loops over the listeners held by the observable base. If the endpoint is null, the method
 * returns without contacting anyone.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroup
import net.cyritro.campusdigitalservices.domain.endpoint.GetCustomerRequestTypeEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetCustomerRequestTypesError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetCustomerRequestTypeUseCase(private val mGetCustomerRequestTypeEndpoint: GetCustomerRequestTypeEndpoint?)
    : BaseObservable<GetCustomerRequestTypeUseCase.Listener>() {

    interface Listener {
        fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>)
        fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError)
    }

    /**
     * The list is forwarded as received, so an empty list still counts as success, and every
     * listener gets the same instance.
     */
    private fun notifySuccess(customerRequestTypes: List<CustomerRequestTypeGroup>) {
        for (l in listeners) {
            l.onGetCustomerRequestTypeSuccess(customerRequestTypes)
        }
    }

    private fun notifyFailure(error: GetCustomerRequestTypesError) {
        for (l in listeners) {
            l.onGetCustomerRequestTypeFailure(error)
        }
    }

    fun getCustomerRequestTypes(token: String) {
        mGetCustomerRequestTypeEndpoint?.let {
            it.getCustomerRequestTypes(
                token,
                object : GetCustomerRequestTypeEndpoint.Listener {
                    override fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>) {
                        notifySuccess(customerRequestTypes)
                    }

                    override fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError) {
                        notifyFailure(error)
                    }
                }
            )
        }
    }
}
