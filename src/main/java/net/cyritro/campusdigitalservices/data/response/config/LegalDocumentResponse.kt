/*
 * Holds three string fields that Gson binds from the url, placeholder and name keys of one legal
 * document entry.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class LegalDocumentResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("placeholder")
    val placeholder: String,
    @SerializedName("name")
    val name: String
)
