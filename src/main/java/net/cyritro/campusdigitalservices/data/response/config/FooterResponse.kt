/*
 * Has the same two string keys as HeaderResponse, and FeedTableResponse uses it for its footer.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class FooterResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String
)
