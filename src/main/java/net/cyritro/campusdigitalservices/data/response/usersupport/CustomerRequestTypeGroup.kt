/*
 * A group of request types with an optional category, name and id. Gson fills customerRequestTypes
 * from the JSON array under "requests".
 */
package net.cyritro.campusdigitalservices.data.response.usersupport

import com.google.gson.annotations.SerializedName

class CustomerRequestTypeGroup (

	@SerializedName("category")
	val category: String?,

	@SerializedName("groupName")
	val groupName: String?,

	@SerializedName("groupId")
	val groupId: String?,

	@field:SerializedName("requests")
	val customerRequestTypes: List<CustomerRequestType>
)
