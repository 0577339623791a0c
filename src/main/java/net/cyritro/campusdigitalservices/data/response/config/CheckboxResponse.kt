/*
 * Holds one entry of FeedTableResponse's checkbox list, where Gson reads "required" as a JSON
 * boolean and the other keys as strings.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class CheckboxResponse(
    @SerializedName("required")
    val required: Boolean,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String
)
