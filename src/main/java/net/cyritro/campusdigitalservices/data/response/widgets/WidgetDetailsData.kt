package net.cyritro.campusdigitalservices.data.response.widgets

import com.google.gson.annotations.SerializedName

/**
 * A widget's detail. The controller sets details.webKey to the key it asked for.
 */
data class WidgetDetailsData(
    @SerializedName("details")
    var details: Details?
)
