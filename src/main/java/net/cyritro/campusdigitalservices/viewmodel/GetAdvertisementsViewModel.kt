/*
 * Loads banner advertisements and publishes them to the UI only once the inherited user-benefits
 * data has also arrived, reusing a shared cached banner list unless a network refresh is asked
 * for. getAdvertisements stores the configuration manager, then either launches a repository
 * request or reads the cache in BannerListObservers. Successful responses are converted, written
 * to that cache and pushed into liveDataBannerList, and the mediator decides when they reach
 * observers. Failures go to liveAdvertisementsError, and the two analytics methods report
 * access-denied errors through their own LiveData.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kotlin.random.Random

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.respository.GetAdvertisementsRepository
import net.cyritro.campusdigitalservices.presentation.custom.carousel.BannerListObservers
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

import retrofit2.Retrofit

class GetAdvertisementsViewModel(retrofit: Retrofit) : GetUserSantanderBenefitsViewModel(retrofit) {

    /**
     * Joins the class's simple name, the current time in milliseconds and a random double, so each
     * instance gets its own key; it is passed with every cache update and returned as the class
     * name.
     */
    val randomKey = "${this::class.java.simpleName}" + System.currentTimeMillis() + Random.nextDouble()

    private val getAdvertisementsRepository = GetAdvertisementsRepository(retrofit)

    var liveDataBannerList : MutableLiveData<CampusDigitalBannersList> = MutableLiveData()
    var liveAdvertisementsError : MutableLiveData<GetBannersListError> = MutableLiveData()
    var liveSentBannerMetrics : MutableLiveData<GetBannersListError.AccessDenied> = MutableLiveData()
    val liveDataBannerListMediatorLiveData = MediatorLiveData<CampusDigitalBannersList>()
    private var isUserSantanderBenefitsInitiated = false
    var isDataBannerListInitiated = false
    var liveSendBannerGetAnalytics : MutableLiveData<Boolean> = MutableLiveData()

    var servicesConfigurationManager : ServicesConfigurationManager? = null

    init {
        // The banner list is only published once both the user benefits and the banners have arrived
        with(liveDataBannerListMediatorLiveData) {
            addSource(liveUserSantanderBenefits) {
                // If the banners came first, the stored list is published when benefits first
                // arrive; later benefit emissions publish nothing because the flag is already set.
                // Example: banners arrive and are held, then benefits arrive and the list is
                // published.
                if (isDataBannerListInitiated && !isUserSantanderBenefitsInitiated) {
                    value = liveDataBannerList.value
                }
                isUserSantanderBenefitsInitiated = true
            }
            addSource(liveDataBannerList) {
                // Once benefits have arrived, every banner update, the first and any later one, is
                // passed straight through.
                if (isUserSantanderBenefitsInitiated) {
                    value = it
                }
                isDataBannerListInitiated = true
            }
        }
    }

    private fun getAdvertisementsWithNewRequest() {
        viewModelScope.launch {
            val advertisementsListFlow =
                getAdvertisementsRepository.getAdvertisements(CampusDigitalServices.cyritroToken)
            // Each emitted result is handled in turn, so a later success replaces the list and a
            // later failure adds an error beside the last list.
            advertisementsListFlow.collect { response ->
                if (response is ResultOf.Success) {
                    // The non-null assertion needs getAdvertisements to have set the manager
                    // first, which it does before starting any request.
                    val value = CampusDigitalBannersList.generate(response.value, servicesConfigurationManager!!)
                    // The shared cache is written before the LiveData, so the cache already holds
                    // this list when observers are notified.
                    BannerListObservers.updateAllBannerList(value, randomKey)
                    liveDataBannerList.value = value
                } else if (response is ResultOf.Failure) {
                    // The failure's error has to be a GetBannersListError for this cast to
                    // succeed.
                    liveAdvertisementsError.value = response.error as GetBannersListError
                }
            }
        }
    }

    fun getAdvertisements(
        refreshFromNetwork: Boolean,
        servicesConfigurationManager: ServicesConfigurationManager
    ) {
        this.servicesConfigurationManager = servicesConfigurationManager
        if (refreshFromNetwork) {
            getAdvertisementsWithNewRequest()
        } else {
            // Without a refresh, a non-null cached list is reused; a null cache falls back to a
            // network request.
            if (BannerListObservers.getAllBannerList() == null) {
                getAdvertisementsWithNewRequest()
            } else {
                liveDataBannerList.value = BannerListObservers.getAllBannerList()
            }
        }
    }

    fun getAdvertisementsExisted(){
        // Publishes whatever the cache holds, null included, with no request made.
        liveDataBannerList.value = BannerListObservers.getAllBannerList()
    }

    override fun getSimpleClassName(): String {
        return randomKey
    }

    fun sendBannerGetAnalytics(bannerList: CampusDigitalBannersList) {
        // Ids are gathered from entity banners first, then the other banners, each in list order.
        val bannerIds = mutableListOf<String>().apply {
            bannerList.entityBanners.forEach { campusDigitalBanner ->
                add(campusDigitalBanner.bannerId)
            }
            bannerList.santanderBanners.forEach { campusDigitalBanner ->
                add(campusDigitalBanner.bannerId)
            }
        }
        viewModelScope.launch {
            AnalyticsHelper.sendEventBannerGet(bannerIds, object : SendEventListener {
                override fun onError(error: SendEventError) {
                    // Only access denied is reported, as false through postValue; every other
                    // error is ignored.
                    when (error) {
                        is SendEventError.AccessDenied -> {
                            liveSendBannerGetAnalytics.postValue(false)
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    fun sendBannerMetric(bannerId: String) {
        viewModelScope.launch {
            AnalyticsHelper.sendBannerMetrics(bannerId, object : SendEventListener {
                override fun onError(error: SendEventError) {
                    // Access denied is turned into a GetBannersListError.AccessDenied keeping its
                    // status code and message; other errors are dropped.
                    when (error) {
                        is SendEventError.AccessDenied -> {
                            liveSentBannerMetrics.postValue(GetBannersListError.AccessDenied(error.statusCode, error.message))
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    class AdvertisementsViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, so this view model is always built and the unchecked cast
            // holds only when the provider asks for this class.
            return GetAdvertisementsViewModel(retrofit) as T
        }
    }
}
