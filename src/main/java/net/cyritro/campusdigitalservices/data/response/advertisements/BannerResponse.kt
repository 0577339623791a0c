/*
 * Describes one advertising banner parsed from JSON: its id, name, image, numeric position and
 * target url, plus the emitter of its content.
 */
package net.cyritro.campusdigitalservices.data.response.advertisements

import com.google.gson.annotations.SerializedName

/**
 * urlType and refreshUrl are nullable, so their JSON keys may be absent.
 */
data class BannerResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("image")
    var image: String,
    @SerializedName("position")
    var position: Int,
    @SerializedName("url")
    var url: String,
    @SerializedName(value = "urlType")
    var urlType: String?,
    @SerializedName("contentEmitter")
    var contentEmitter: String,
    @SerializedName("refreshUrl")
    var refreshUrl: Boolean?
)
