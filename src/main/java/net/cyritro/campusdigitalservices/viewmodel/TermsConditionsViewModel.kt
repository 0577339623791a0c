/*
 * Sends a user's Santander benefits profile to the server through the inherited updateUser, which
 * takes the request form of the profile. A nested factory passes a Retrofit instance into the view
 * model so ViewModelProvider can create it.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.toUpdateUserSantanderBenefitsRequest
import retrofit2.Retrofit

class TermsConditionsViewModel(retrofit: Retrofit): GetUserSantanderBenefitsViewModel(retrofit) {
    override fun getSimpleClassName(): String {
        return TermsConditionsViewModel::class.java.simpleName
    }

    fun sendTerms(userProfile: UserSantanderBenefits) {
        updateUser(userProfile.toUpdateUserSantanderBenefitsRequest())
    }

    class TermsConditionsViewModelFactory(private val retrofit: Retrofit): ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // Callers must request TermsConditionsViewModel, because this always builds one and
            // casts it to T.
            return TermsConditionsViewModel(retrofit) as T
        }
    }
}
