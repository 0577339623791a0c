/*
 * Holds the two banner lists of one reply, filled from the JSON arrays entityBanners and
 * santanderBanners, each item a BannerResponse.
 */
package net.cyritro.campusdigitalservices.data.response.advertisements

import com.google.gson.annotations.SerializedName

data class GetAdvertisementsDataResponse(
    @SerializedName("entityBanners")
    val entityBannerResponses: ArrayList<BannerResponse>,
    @SerializedName("santanderBanners")
    val santanderBannerResponses: ArrayList<BannerResponse>
)
