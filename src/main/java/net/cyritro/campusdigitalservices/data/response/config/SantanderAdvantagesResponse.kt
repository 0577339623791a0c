/*
 * Holds the advantages configuration as Gson parses it, mapping each JSON key through its
 * SerializedName to a property and nesting banner, interest, legal document, feed table and
 * thank-you page objects.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigitalservices.data.response.advertisements.BannerResponse

data class SantanderAdvantagesResponse(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("benefictBanners")
    val benefitsBannerList: List<BannerResponse>,
    @SerializedName("interests")
    val interestList: List<SanInterestResponse>,
    @SerializedName("legalDocuments")
    val legalDocuments: List<LegalDocumentResponse>,
    @SerializedName("feedTable")
    val feedTable: FeedTableResponse,
    @SerializedName("thankYouPage")
    val thankYouPage: ThankYouPageResponse,
    @SerializedName("thankYouPageBL")
    val thankYouPageBL: ThankYouPageResponse
)
