/*
 * These are the JSON key names that CreateCustomerRequestBody's SerializedName annotations refer
 * to.
 */
package net.cyritro.campusdigitalservices.data.response.usersupport

object CreateCustomerRequestBodyConstants {
	const val REQUEST_ID = "requestId"
	const val TITLE = "title"
	const val MESSAGE = "message"
}
