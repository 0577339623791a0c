package net.cyritro.campusdigitalservices.data.response.widgets

import com.google.gson.annotations.SerializedName

/**
 * Envelope of a web widget's authentication data.
 */
data class GetWidgetWebAuthDataResponse(
    @SerializedName("data")
    var data: WebAuthData
)
