/*
 * The envelope Gson parses for a widget credential. It holds a result object and a data payload
 * with the details and an optional label.
 */
package net.cyritro.campusdigitalservices.data.response.widgets

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.ResultResponse

data class GetWidgetCredentialResponse(

    @field:SerializedName("result")
    var result: ResultResponse,

    @field:SerializedName("data")
    var data: GetWidgetCredentialResponseData,
    )
