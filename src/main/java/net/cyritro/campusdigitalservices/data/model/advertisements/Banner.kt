/*
 * Base banner model tying an id to a legal-terms trigger, an optional target URL, its URL type and
 * a refresh flag.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

open class Banner(
    val bannerId: String,
    val legalTermsType: LegalTermsType,
    val triggerUrl: String?,
    val bannerUrlType: BannerUrlType,
    val refreshUrl: Boolean = false
) {

    companion object {
        const val CUSTOM_BANNER_ID = "custom_banner_id"
    }
}
