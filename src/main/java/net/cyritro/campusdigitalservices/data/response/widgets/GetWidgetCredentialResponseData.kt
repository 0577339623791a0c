/*
 * The payload of GetWidgetCredentialResponse. details is typed non-null, while label is nullable,
 * so a missing or null label parses as null.
 */
package net.cyritro.campusdigitalservices.data.response.widgets

import com.google.gson.annotations.SerializedName

data class GetWidgetCredentialResponseData(

    @SerializedName("details")
    var details: WidgetsCredentialResponse,

    @field:SerializedName("label")
    val label: CredentialLabelResponse?, // It could be NULL
)
