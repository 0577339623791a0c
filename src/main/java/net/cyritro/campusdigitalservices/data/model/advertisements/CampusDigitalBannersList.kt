/*
 * Combines registration banners taken from the configuration manager with the two lists of a
 * BannerList into one holder, built through the companion's generate.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager

data class CampusDigitalBannersList(
        val registerBanners: ArrayList<CampusDigitalBanner>,
        val entityBanners: ArrayList<CampusDigitalBanner>,
        val santanderBanners: ArrayList<CampusDigitalBanner>
) {
    companion object : Helper {
        override fun generate(bannerList: BannerList, manager: ServicesConfigurationManager?): CampusDigitalBannersList {
            // A null manager or a null result gives an empty list; otherwise the banners are
            // copied into a new ArrayList.
            val registerBannerList = manager?.getBenefitsBanners()?.let { ArrayList(it) } ?: ArrayList()
            // The entity and second-provider lists are passed on by reference and are not copied.
            val entityCampusDigitalBanners = bannerList.entityCampusDigitalBanners
            val santanderCampusDigitalBanners = bannerList.santanderCampusDigitalBanners

            return CampusDigitalBannersList(
                registerBannerList,
                entityCampusDigitalBanners,
                santanderCampusDigitalBanners
            )
        }


    }
}
