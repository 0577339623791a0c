/*
 * Pairs a banner list with the key of the request that stored it; both may be null.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList

data class BannerListWithKey(val keyRequest: String?, val bannerList: CampusDigitalBannersList?)
