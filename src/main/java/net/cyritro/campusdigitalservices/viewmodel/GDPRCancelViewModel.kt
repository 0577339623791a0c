/*
 * Sends a GDPR cancellation with a leaving reason and reports the outcome through two LiveData
 * fields. gdprCancel collects the repository's flow in viewModelScope. Each Success emission posts
 * Unit to liveDataGDPRCancel, and each Failure posts its error to liveDataGDPRCancelError. The
 * nested factory builds the model from a Retrofit, which is passed both to the superclass and to
 * the repository.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.domain.respository.GDPRCancelRepository
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

import retrofit2.Retrofit

class GDPRCancelViewModel(
    retrofit: Retrofit
) : GetUserSantanderBenefitsViewModel(retrofit) {
    private val repository = GDPRCancelRepository(retrofit)

    /**
     * Carries Unit as a pure signal, so observers react only to the fact that a value arrived.
     */
    val liveDataGDPRCancel: MutableLiveData<Unit> = MutableLiveData()
    val liveDataGDPRCancelError: MutableLiveData<GDPRCancelError> = MutableLiveData()

    fun gdprCancel(reasonOfLeaving: String) {
        viewModelScope.launch {
            // The token is read at call time. Every emission the flow produces is handled, so
            // several emissions post several times.
            repository.gdprCancel(CampusDigitalServices.cyritroToken, reasonOfLeaving).collect {
                when (it) {
                    is ResultOf.Success -> {
                        liveDataGDPRCancel.postValue(Unit)
                    }
                    is ResultOf.Failure -> {
                        // The error is cast to GDPRCancelError. A failure carrying any other error
                        // type would throw ClassCastException inside the coroutine.
                        liveDataGDPRCancelError.postValue(it.error as GDPRCancelError)
                    }
                }
            }
        }
    }

    class GDPRCancelViewModelFactory(
        private val retrofit: Retrofit
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and the unchecked cast succeeds only when the requested class
            // accepts a GDPRCancelViewModel.
            return GDPRCancelViewModel(retrofit) as T
        }
    }

    override fun getSimpleClassName(): String = GDPRCancelViewModel::class.java.simpleName
}
