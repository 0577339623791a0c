/*
 * Adds country-list loading and a user update to the shared GetUserSantanderBenefitsViewModel.
 * getCountriesJson reads the countries on an IO coroutine and posts them to liveDataJsonCountries.
 * updateUser converts the user info into a no-terms request and hands it to the superclass. The
 * nested factory builds the model with a given Retrofit.
 */
package net.cyritro.campusdigitalservices.viewmodel

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.toUpdateUserSantanderBenefitsNoTermsRequest
import net.cyritro.campusdigitalservices.domain.utils.Countries

import org.json.JSONArray

import retrofit2.Retrofit

class CompleteViewModel(
    retrofit: Retrofit
) : GetUserSantanderBenefitsViewModel(retrofit) {
    /**
     * Filled only by getCountriesJson, and stays empty until that call finishes.
     */
    val liveDataJsonCountries: MutableLiveData<JSONArray> = MutableLiveData()

    fun getCountriesJson(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val countries = Countries.getCountriesFromJson(context)
            // postValue is required here because this coroutine runs on Dispatchers.IO, and
            // setting the value directly off the main thread would throw.
            liveDataJsonCountries.postValue(countries)
        }
    }

    class CompleteViewModelFactory(
        private val retrofit: Retrofit
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always returns a CompleteViewModel whatever
            // class is requested.
            return CompleteViewModel(retrofit) as T
        }
    }

    override fun getSimpleClassName(): String = CompleteViewModel::class.java.simpleName

    @SuppressLint("CheckResult")
    fun updateUser(userInfo: UserSantanderBenefits) {
        // Converts the info to the no-terms request type, so this call resolves to the superclass
        // overload rather than recursing.
        super.updateUser(userInfo.toUpdateUserSantanderBenefitsNoTermsRequest())
    }
}
