package net.cyritro.campusdigitalservices.domain.respository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.usersupport.toDomain
import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportOptionsModel
import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroup
import net.cyritro.campusdigitalservices.domain.endpoint.GetCustomerRequestTypeEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetCustomerRequestTypesError
import net.cyritro.campusdigitalservices.domain.rest.CustomerRequestTypeAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetCustomerRequestTypeUseCase
import retrofit2.Retrofit

/**
 * Repository layer for the get customer request types API use case.
 */
class GetCustomerRequestTypeRepository(
    private val retrofit: Retrofit
) {

    fun getCustomRequestTypes(token: String): Flow<ResultOf<List<UserSupportOptionsModel>>> =
        callbackFlow<ResultOf<List<UserSupportOptionsModel>>> {
            // Either callback sends its single result and then closes, which ends the flow.
            val listener = object : GetCustomerRequestTypeUseCase.Listener {
                override fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError) {
                    trySend(ResultOf.Failure(error))
                    close()
                }

                override fun onGetCustomerRequestTypeSuccess(list: List<CustomerRequestTypeGroup>) {
                    trySend(ResultOf.Success(list.toDomain()))
                    close()
                }
            }

            // A new Retrofit proxy, endpoint and use case are built on every collection, so
            // concurrent collectors never share a listener.
            val endpoint = GetCustomerRequestTypeEndpoint(retrofit.create(CustomerRequestTypeAPI::class.java))
            val useCase = GetCustomerRequestTypeUseCase(endpoint)

            useCase.registerListener(listener)
            useCase.getCustomerRequestTypes(token)

            // Unregisters on normal close or on cancellation, so the use case keeps no reference
            // to this listener.
            awaitClose { useCase.unregisterListener(listener) }
        }
            .flowOn(Dispatchers.IO)

}
