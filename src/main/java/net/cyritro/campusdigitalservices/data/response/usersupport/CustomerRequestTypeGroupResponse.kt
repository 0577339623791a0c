/*
 * The envelope Gson parses for the request type listing. It holds a result object and, under
 * "data", a list of CustomerRequestTypeGroup.
 */
package net.cyritro.campusdigitalservices.data.response.usersupport

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.ResultResponse

data class CustomerRequestTypeGroupResponse(

	@field:SerializedName("result")
	var result: ResultResponse,

	@field:SerializedName("data")
	var data: List<CustomerRequestTypeGroup>

	)
