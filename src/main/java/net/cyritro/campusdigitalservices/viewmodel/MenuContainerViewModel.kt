/*
 * A concrete view model for the menu container, built by its nested factory from a Retrofit
 * instance, whose subscription keys start with this class's simple name.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import retrofit2.Retrofit

class MenuContainerViewModel(
    retrofit: Retrofit
) : GetUserSantanderBenefitsViewModel(retrofit) {

    class MenuContainerViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a MenuContainerViewModel whatever modelClass is requested.
            return MenuContainerViewModel(retrofit) as T
        }
    }

    override fun getSimpleClassName() = MenuContainerViewModel::class.java.simpleName
}
