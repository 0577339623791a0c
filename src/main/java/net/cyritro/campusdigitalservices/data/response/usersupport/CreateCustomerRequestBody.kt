/*
 * The body Gson turns into JSON when a customer request is created. Its three key names come from
 * CreateCustomerRequestBodyConstants, so they are defined in one place.
 */
package net.cyritro.campusdigitalservices.data.response.usersupport

import com.google.gson.annotations.SerializedName

data class CreateCustomerRequestBody(

	@field:SerializedName(CreateCustomerRequestBodyConstants.REQUEST_ID)
	val requestId: String,

	@field:SerializedName(CreateCustomerRequestBodyConstants.TITLE)
	val title: String,

	@field:SerializedName(CreateCustomerRequestBodyConstants.MESSAGE)
	val message: String
)
