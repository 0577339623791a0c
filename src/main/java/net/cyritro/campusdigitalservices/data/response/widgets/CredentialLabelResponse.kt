/*
 * The label that goes with a widget credential: display text and a color string that may be
 * absent.
 */
package net.cyritro.campusdigitalservices.data.response.widgets

import com.google.gson.annotations.SerializedName

data class CredentialLabelResponse(

	@field:SerializedName("text")
	val text: String,

	@field:SerializedName("color")
	val color: String? // It could be NULL
)
