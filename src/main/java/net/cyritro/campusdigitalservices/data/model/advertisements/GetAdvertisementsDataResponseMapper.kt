/*
 * Maps the advertisements response into a BannerList, keeping the response order. A null response
 * or null lists give empty lists, a missing urlType maps to INTERNAL through the empty string, and
 * a missing refreshUrl becomes false.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsDataResponse
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

fun GetAdvertisementsDataResponse?.toDomain(): BannerList {
    val santanderBanners = arrayListOf<CampusDigitalBanner>()
    // Each entry is mapped one-to-one, and position is copied but never used for sorting.
    this?.santanderBannerResponses?.forEach { banner ->
        santanderBanners.add(
            CampusDigitalBanner(
                id = banner.id,
                triggerType = LegalTermsType.stringToLegalTermsType(banner.contentEmitter),
                url = banner.url,
                urlType = BannerUrlType.stringToBannerUrlType(banner.urlType ?: ""),
                name = banner.name,
                imageUrl = banner.image,
                position = banner.position,
                refreshUrl = banner.refreshUrl ?: false
            )
        )
    }
    // Uses the same field mapping as above, applied to the entity banner responses.
    val entityBanners = arrayListOf<CampusDigitalBanner>()
    this?.entityBannerResponses?.forEach { banner ->
        entityBanners.add(
            CampusDigitalBanner(
                id = banner.id,
                triggerType = LegalTermsType.stringToLegalTermsType(banner.contentEmitter),
                url = banner.url,
                urlType = BannerUrlType.stringToBannerUrlType(banner.urlType ?: ""),
                name = banner.name,
                imageUrl = banner.image,
                position = banner.position,
                refreshUrl = banner.refreshUrl ?: false
            )
        )
    }
    return BannerList(
        entityCampusDigitalBanners = entityBanners,
        santanderCampusDigitalBanners = santanderBanners
    )
}
