/*
 * Benefits view model for the user data screen that also loads the country list. Countries are
 * read on the IO dispatcher and posted to liveDataJsonCountries. User edits go through the base
 * update flow after conversion to a no-terms request.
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

class MyDataBSViewModel(
    retrofit: Retrofit,
) : GetUserSantanderBenefitsViewModel(retrofit) {

    val liveDataJsonCountries = MutableLiveData<JSONArray>()

    class MyDataViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MyDataBSViewModel(retrofit) as T
        }
    }

    fun getCountriesJson(context: Context) {
        // Work runs on Dispatchers.IO, so postValue is needed to hand the result to main-thread
        // observers.
        viewModelScope.launch(Dispatchers.IO) {
            val response = Countries.getCountriesFromJson(context)
            liveDataJsonCountries.postValue(response)
        }
    }

    override fun getSimpleClassName() = MyDataBSViewModel::class.java.simpleName

    @SuppressLint("CheckResult")
    fun updateUser(userInfo: UserSantanderBenefits) {
        return super.updateUser(userInfo.toUpdateUserSantanderBenefitsNoTermsRequest())
    }
}
