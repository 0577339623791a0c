/*
 * Gson-mapped holder for one URL string, read from the JSON key "url".
 */
package net.cyritro.campusdigitalservices.data.response.single_url

import com.google.gson.annotations.SerializedName

data class SingleUseUrl(
    @SerializedName("url")
    var url: String
)
