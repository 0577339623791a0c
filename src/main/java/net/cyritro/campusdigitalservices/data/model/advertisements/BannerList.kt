/*
 * Groups mapped banners into entity banners and a second provider list.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

class BannerList(
    val entityCampusDigitalBanners: ArrayList<CampusDigitalBanner>,
    val santanderCampusDigitalBanners: ArrayList<CampusDigitalBanner>
)
