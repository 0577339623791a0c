/*
 * Holds the title and text pair that FeedTableResponse reads from its header key.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class HeaderResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String
)
