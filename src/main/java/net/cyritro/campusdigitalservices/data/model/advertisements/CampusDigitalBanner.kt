/*
 * Banner received from the advertisements response, with a display name, image and position. The
 * URL is always non-null here, though it is nullable in Banner.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

class CampusDigitalBanner(
    id: String,
    triggerType: LegalTermsType,
    url: String,
    urlType: BannerUrlType,
    val name: String,
    val imageUrl: String,
    val position: Int,
    refreshUrl: Boolean
) : Banner(id, triggerType, url, urlType, refreshUrl)
