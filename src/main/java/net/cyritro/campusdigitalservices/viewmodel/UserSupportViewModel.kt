/*
 * Drives the user support screen: it loads the list of customer request types and submits a new
 * request, publishing each stage to LiveData that the UI observes. Each call first posts LOADING,
 * then launches a coroutine in viewModelScope that collects the repository flow. That coroutine
 * maps each ResultOf into SUCCESS, ERROR_NEED_LOGOUT on access denial, or ERROR. Both calls send
 * the shared token held by CampusDigitalServices, and a nested factory supplies the Retrofit
 * instance at creation.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportOptionsModel
import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import net.cyritro.campusdigitalservices.domain.error.CreateCustomerRequestError
import net.cyritro.campusdigitalservices.domain.error.GetCustomerRequestTypesError
import net.cyritro.campusdigitalservices.domain.respository.CreateCustomerRequestRepository
import net.cyritro.campusdigitalservices.domain.respository.GetCustomerRequestTypeRepository
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d
import net.cyritro.campusdigitalservices.viewmodel.utils.GenericDataResource
import net.cyritro.campusdigitalservices.viewmodel.utils.ScreenState
import net.cyritro.campusdigitalservices.viewmodel.utils.Status
import retrofit2.Retrofit

class UserSupportViewModel(retrofit: Retrofit) : GetUserSantanderBenefitsViewModel(retrofit) {

    // LiveData
    val liveDataGetRequest = MutableLiveData<GenericDataResource<List<UserSupportOptionsModel>?>>()
    /**
     * Pairs a Status with a ScreenState, so the UI can switch on Loading, Success or ServerError
     * as well as on the status.
     */
    val liveDataSendRequest = MutableLiveData<GenericDataResource<ScreenState?>>()

    // REQUEST uses cases
    fun getRequest() {
        val repository = GetCustomerRequestTypeRepository(retrofit)
        // Posted before the coroutine starts, so observers see LOADING at once; setting value this
        // way must happen on the main thread.
        liveDataGetRequest.value = GenericDataResource(Status.LOADING, null, null)

        viewModelScope.launch {
            // The token is read when the coroutine runs, and every emission of the flow overwrites
            // the LiveData value, so the last result wins.
            repository.getCustomRequestTypes(CampusDigitalServices.cyritroToken).collect { result ->
                when (result) {
                    is ResultOf.Success -> {
                        liveDataGetRequest.value = GenericDataResource(Status.SUCCESS, result.value, null)
                    }

                    is ResultOf.Failure -> {
                        LogCat.d(getSimpleClassName(), "ERROR_GET_REQUEST: ${result.error}")
                        when (result.error) {
                            is GetCustomerRequestTypesError.AccessDenied -> {
                                // Access denial is the only failure singled out, telling the UI to
                                // log the user out; any other error becomes plain ERROR, with 0 in
                                // the third slot in both cases.
                                liveDataGetRequest.value = GenericDataResource(Status.ERROR_NEED_LOGOUT, null, 0)
                            }

                            else -> {
                                liveDataGetRequest.value = GenericDataResource(Status.ERROR, null, 0)
                            }
                        }

                    }
                }

            }
        }
    }

    fun sendRequest(description: String, subject: String, requestTypeId: String) {
        liveDataSendRequest.value = GenericDataResource(Status.LOADING, ScreenState.Loading, null)

        val repository = CreateCustomerRequestRepository(retrofit)

        viewModelScope.launch {
            // The body takes requestTypeId, subject and description in that order, which differs
            // from this method's parameter order.
            repository.sendUserRequest(CampusDigitalServices.cyritroToken, CreateCustomerRequestBody(requestTypeId, subject, description)).collect { result ->
                when (result) {
                    is ResultOf.Success -> {
                        liveDataSendRequest.value = GenericDataResource(Status.SUCCESS, ScreenState.Success, null)
                    }

                    is ResultOf.Failure -> {
                        LogCat.d(getSimpleClassName(), "ERROR_GET_REQUEST: ${result.error}")
                        when (result.error) {
                            is CreateCustomerRequestError.AccessDenied -> {
                                // Both failure branches carry ScreenState.ServerError, so only the
                                // Status tells the logout case apart.
                                liveDataSendRequest.value = GenericDataResource(Status.ERROR_NEED_LOGOUT, ScreenState.ServerError, 0)
                            }

                            else -> {
                                liveDataSendRequest.value = GenericDataResource(Status.ERROR, ScreenState.ServerError, 0)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getSimpleClassName(): String = UserSupportViewModel::class.java.simpleName


    class UserSupportViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a UserSupportViewModel whatever modelClass is asked for, and casts it to T
            // without checking.
            return UserSupportViewModel(retrofit) as T
        }
    }

}
