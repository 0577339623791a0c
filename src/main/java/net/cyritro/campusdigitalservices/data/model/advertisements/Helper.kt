/*
 * Contract for companions that build a CampusDigitalBannersList from a BannerList and an optional
 * manager.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager

interface Helper {
    fun generate(bannerList: BannerList, manager: ServicesConfigurationManager?): CampusDigitalBannersList
}
