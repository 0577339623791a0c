package net.cyritro.campusdigitalservices.data.response.widgets

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.WidgetsData
import java.util.ArrayList

/**
 * The widgets of the user's home under "data", in the order the server sends them.
 */
data class GetWidgetsListResponse(
    @SerializedName("data")
    var data: ArrayList<WidgetsData>
)
