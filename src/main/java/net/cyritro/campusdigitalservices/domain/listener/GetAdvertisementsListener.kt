/*
 * Internal callback pair reporting the outcome of an advertisements fetch, delivering either a
 * CampusDigitalBannersList or a GetBannersListError.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError

internal interface GetAdvertisementsListener {
    fun onGetAdvertisementsSuccess(advertisements: CampusDigitalBannersList)

    fun onGetAdvertisementsFailure(error: GetBannersListError)
}
