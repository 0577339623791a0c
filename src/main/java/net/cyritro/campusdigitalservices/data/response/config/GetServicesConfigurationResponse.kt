/*
 * Top-level reply that Gson splits into a ResultResponse and the configuration data, and unlike
 * the other classes here both properties are reassignable vars.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigitalservices.data.ResultResponse

data class GetServicesConfigurationResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetServicesConfigurationDataResponse
)
