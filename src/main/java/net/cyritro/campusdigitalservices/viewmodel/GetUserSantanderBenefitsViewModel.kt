/*
 * Connects the shared UserObservable singleton to LiveData for a screen. Each instance registers
 * its onNext and onError callbacks under its own key. Results go to liveUserSantanderBenefits, and
 * typed errors go to the two error LiveData fields. Either an error or onCleared unsubscribes that
 * key, so callers observe the LiveData and then trigger getUserInf or updateUser.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.MainScope

import retrofit2.Retrofit

import java.util.UUID

import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.utils.UserObservable

abstract class GetUserSantanderBenefitsViewModel(val retrofit: Retrofit) : ViewModel() {
    /**
     * The UUID suffix keeps two instances of the same subclass from sharing a key.
     * getSimpleClassName runs during construction, so an override must not read subclass fields,
     * which are still unset at that point.
     */
    private val randomKey = getSimpleClassName() + UUID.randomUUID()

    abstract fun getSimpleClassName(): String

    fun getNewUserInstance() {
        UserObservable.getInstance().getNewUserInstance(viewModelScope, retrofit)
    }

    /**
     * Work started here is not tied to this view model and is not cancelled when it is cleared,
     * unlike getNewUserInstance.
     */
    fun getNewUserInstanceWithMainScope() {
        UserObservable.getInstance().getNewUserInstance(MainScope(), retrofit)
    }

    fun getUserInf() {
        UserObservable.getInstance().addSubscribe(
            randomKey,
            viewModelScope,
            retrofit,
            onNext,
            onError
        )
    }

    fun updateUser(request: UpdateUserSantanderBenefitsRequest) {
        UserObservable.getInstance().updateUser(
            randomKey,
            viewModelScope,
            retrofit,
            onNext,
            onError,
            request
        )
    }

    val liveUserSantanderBenefits by lazy {
        MutableLiveData<UserObservable.UserResultSuccess>()
    }
    val liveUserSantanderBenefitsError by lazy {
        MutableLiveData<GetUserSantanderBenefitsError>()
    }
    val liveUpdateUserSantanderBenefitsError by lazy {
        MutableLiveData<UpdateUserSantanderBenefitsError>()
    }

    /**
     * postValue is used so the callback can be invoked from any thread.
     */
    private val onNext by lazy {
        { myUserSantanderBenefitsResponse: UserObservable.UserResultSuccess ->
            //se setea el objeto usuario con el valor recuperado en la llamada al servicio
            liveUserSantanderBenefits.postValue(myUserSantanderBenefitsResponse)
        }
    }

    /**
     * Throwables of other types are dropped without posting, but the key is still unsubscribed.
     */
    private val onError by lazy {
        { throwable: Throwable ->
            when (throwable) {
                is GetUserSantanderBenefitsError -> liveUserSantanderBenefitsError.postValue(throwable)
                is UpdateUserSantanderBenefitsError -> liveUpdateUserSantanderBenefitsError.postValue(
                    throwable
                )
                else -> {
                }
            }
            UserObservable.getInstance().unSubscribe(randomKey)
        }
    }

    /**
     * Removes this instance's callbacks from the singleton so they stop posting to LiveData.
     */
    public override fun onCleared() {
        UserObservable.getInstance().unSubscribe(randomKey)
        super.onCleared()
    }
}
