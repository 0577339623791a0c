/*
 * Sends a customer request through an optional endpoint and passes its outcome on to every
 * registered Listener. Callers register with the observable base, then call sendUserRequest. The
 * endpoint's callback is bridged to notifySuccess or notifyFailure, and each of those loops over
 * the listeners in turn. When the endpoint passed in is null, sendUserRequest does nothing and no
 * listener ever hears back.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import net.cyritro.campusdigitalservices.domain.endpoint.CreateCustomerRequestEndpoint
import net.cyritro.campusdigitalservices.domain.error.CreateCustomerRequestError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class CreateCustomerRequestUseCase(private val mCreateCustomerRequestEndpoint: CreateCustomerRequestEndpoint?)
    : BaseObservable<CreateCustomerRequestUseCase.Listener>() {

    interface Listener {
        fun onCreateCustomerRequestSuccess()
        fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError)
    }

    private fun notifySuccess() {
        for (l in listeners) {
            l.onCreateCustomerRequestSuccess()
        }
    }

    private fun notifyFailure(error: CreateCustomerRequestError) {
        for (l in listeners) {
            l.onCreateCustomerRequestFailure(error)
        }
    }

    /**
     * The token and body go to the endpoint unchanged. Nothing is returned here, so callers learn
     * the outcome only through the Listener callbacks.
     */
    fun sendUserRequest(token: String, createCustomerRequestBody: CreateCustomerRequestBody) {
        mCreateCustomerRequestEndpoint?.let {
            it.sendUserRequest(
                token,
                createCustomerRequestBody,
                object : CreateCustomerRequestEndpoint.Listener {
                    override fun onCreateCustomerRequestSuccess() {
                        notifySuccess()
                    }

                    override fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError) {
                        notifyFailure(error)
                    }
                }
            )
        }
    }
}
