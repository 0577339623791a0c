/*
 * Builds a custom banner with the fixed CUSTOM_BANNER_ID and refreshUrl left false, after checking
 * how trigger type and URL type combine.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

object CustomBanner {
    fun buildBanner(
        legalTermsType: LegalTermsType,
        triggerUrl: String? = null,
        bannerUrlType: BannerUrlType = BannerUrlType.INTERNAL
    ): Banner {
        // EXTERNAL is allowed only with LegalTermsType.None, and None needs a URL. For example,
        // buildBanner(None) throws, while buildBanner(None, url, EXTERNAL) succeeds.
        if (legalTermsType != LegalTermsType.None && bannerUrlType == BannerUrlType.EXTERNAL) {
            throw IllegalArgumentException("External banner can only be used with NoRegister trigger type")
        }
        if (legalTermsType == LegalTermsType.None && triggerUrl == null) {
            throw IllegalArgumentException("Trigger url is required for NoRegister trigger type")
        }
        return Banner(Banner.CUSTOM_BANNER_ID, legalTermsType, triggerUrl, bannerUrlType)
    }
}
