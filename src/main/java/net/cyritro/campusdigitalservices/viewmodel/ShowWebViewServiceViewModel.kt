package net.cyritro.campusdigitalservices.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.manager.WidgetListManager
import net.cyritro.campusdigitalservices.data.response.widgets.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.respository.GetWidgetWebAuthDataRepository
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import retrofit2.Retrofit

/**
 * ViewModel that allows us to get a WebAuthData with repositories and keys
 */
class ShowWebViewServiceViewModel(retrofit: Retrofit): GetUserSantanderBenefitsViewModel(retrofit) {
    private val getWidgetWebAuthDataRepository = GetWidgetWebAuthDataRepository(retrofit)

    //region liveData
    /**
     * LiveData WebAuthData
     */
    var liveDataWidgetWebAuthData = MutableLiveData<WebAuthData>()

    /**
     * LiveData WeAuthData Error
     */
    var liveDataWidgetWebAuthDataError = MutableLiveData<GetWidgetWebAuthDataError>()
    //endregion

    override fun getSimpleClassName(): String {
        return ShowWebViewServiceViewModel::class.java.simpleName
    }

    /**
     * Method that allows us to make an API call and retrieve the WebAuthData data in an LiveData
     * @param widgetWebKey widget Key to retrieve the data
     * @param queryParamSelfHosted self hosted param if is required
     */
    fun getWidgetWebAuthData(widgetWebKey: String, queryParamSelfHosted: String?) {
        // Each call starts its own collection in viewModelScope. Overlapping calls can post
        // results in either order, and collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            // The token is read when the call is made, so a token changed later does not affect a
            // request already started.
            getWidgetWebAuthDataRepository.getWidgetWebAuthData(
                CampusDigitalServices.cyritroToken,
                widgetWebKey,
                queryParamSelfHosted
            ).collect {

                // A Success with a null value or a Failure with a null error posts nothing, so
                // observers see no change for that emission. Setting value directly works because
                // viewModelScope runs on the main thread.
                when(it) {
                    is ResultOf.Success -> it.value?.let { data ->
                        liveDataWidgetWebAuthData.value = data
                    }

                    is ResultOf.Failure -> it.error?.let { err ->
                        liveDataWidgetWebAuthDataError.value = err as GetWidgetWebAuthDataError
                    }
                }
            }
        }
    }

    /**
     * Method that allows the send log of analytics for Service Action Click event
     * @param widgetKey widget Key to retrieve the data
     * @param context context where the method is called to get connection
     * @param sendEventListener listener to know the state of sending
     */
    fun sendWidgetTapEvent(widgetKey: String, context: Context, sendEventListener: SendEventListener) {
        // The widget lookup and the event send both run in viewModelScope, so neither happens if
        // the ViewModel is cleared first.
        viewModelScope.launch {
            val widgetData = WidgetListManager.getReadInstance(context).getWidgetDataWithKey(widgetKey)
            AnalyticsHelper.sendEventWidgetTap(widgetData, sendEventListener)
        }
    }

    /**
     * Class that allows us to create a ViewModel with a parameter
     */
    class ShowWebViewServiceViewModelFactory(private val retrofit: Retrofit): ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always builds a ShowWebViewServiceViewModel
            // with the given Retrofit.
            return ShowWebViewServiceViewModel(retrofit) as T
        }
    }
}
