/*
 * Public callback pair for a banners list request, using the same success and failure types as the
 * internal advertisements listener.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError

interface GetBannersListListener {

    fun onGetBannersListSuccess(banners: CampusDigitalBannersList)

    fun onGetBannersListFailure(error: GetBannersListError)

}
