/*
 * Groups a HeaderResponse, a FooterResponse and a list of CheckboxResponse, so Gson parses the
 * nested JSON objects into those classes in one pass.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class FeedTableResponse(
    @SerializedName("header")
    val header: HeaderResponse,
    @SerializedName("footer")
    val footer: FooterResponse,
    @SerializedName("checkbox")
    val checkbox: List<CheckboxResponse>
)
