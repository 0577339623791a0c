/*
 * Response envelope after an update: "result" holds the ResultResponse status and "data" the
 * returned profile with its terms entries.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.ResultResponse

data class UpdateUserSantanderBenefitsResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: UpdateUserSantanderBenefitsDataResponse
)
