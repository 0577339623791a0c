/*
 * Holds the advantages section of the services configuration: an on/off flag, lists of banners,
 * interests and legal documents, a feed table and two thank-you pages.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

import java.util.ArrayList
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBanner

data class SantanderAdvantages(
    val enabled: Boolean,
    val benefitsCampusDigitalBannerList: ArrayList<CampusDigitalBanner>,
    val interestList: ArrayList<SanInterest>,
    val legalDocumentList: ArrayList<LegalDocument>,
    val feedTable: FeedTable,
    val thankYouPage: ThankYouPage,
    val thankYouPageBL: ThankYouPage,
)
