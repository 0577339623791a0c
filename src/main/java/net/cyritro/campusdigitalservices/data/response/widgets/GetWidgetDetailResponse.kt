package net.cyritro.campusdigitalservices.data.response.widgets

import com.google.gson.annotations.SerializedName

/**
 * Envelope of a widget's detail, for the debts call and the web widgets alike.
 */
data class GetWidgetDetailResponse(
    @SerializedName("data")
    var data: WidgetDetailsData
)
