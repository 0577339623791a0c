/*
 * Response envelope for the fetch call: "result" carries the ResultResponse status and "data" the
 * profile and terms payload.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.ResultResponse

data class GetUserSantanderBenefitsResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetUserSantanderBenefitsDataResponse
)
