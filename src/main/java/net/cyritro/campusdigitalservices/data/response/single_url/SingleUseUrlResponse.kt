/*
 * Response envelope: Gson maps "result" to a ResultResponse status and "data" to the SingleUseUrl
 * payload.
 */
package net.cyritro.campusdigitalservices.data.response.single_url

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.ResultResponse

data class SingleUseUrlResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: SingleUseUrl
)
