/*
 * Top-level advertisements reply that Gson fills from one JSON object: the result key becomes a
 * ResultResponse, and data holds the banner lists.
 */
package net.cyritro.campusdigitalservices.data.response.advertisements

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.ResultResponse

data class GetAdvertisementsResponse (
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetAdvertisementsDataResponse
)
