/*
 * Gson builds one request type from matching JSON keys: an id plus a name, helper and description.
 * CustomerRequestTypeGroup holds these in its list.
 */
package net.cyritro.campusdigitalservices.data.response.usersupport

import com.google.gson.annotations.SerializedName

class CustomerRequestType (

	@field:SerializedName("requestId")
	val requestId: String,

	@field:SerializedName("requestName")
	val requestName: String,

	@field:SerializedName("requestHelper")
	val requestHelper: String,

	@field:SerializedName("requestDescription")
	val requestDescription: String,
)
