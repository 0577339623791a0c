package net.cyritro.campusdigitalservices.data.response.widgets

import com.google.gson.annotations.SerializedName

/**
 * What a web widget is opened with: the entity's access token, with its expiry in epoch seconds,
 * and a JWE.
 */
data class WebAuthData(
    @SerializedName("details")
    var details: Details?
) {
    data class Details(
        @SerializedName("entityToken")
        var entityToken: EntityToken?,
        @SerializedName("jwe")
        var jwe: String?
    )

    data class EntityToken(
        @SerializedName("accessToken")
        var accessToken: String?,
        @SerializedName("accessTokenExpiration")
        var accessTokenExpiration: Long
    )
}
