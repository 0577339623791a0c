/*
 * Loads the grouped customer request types for the product and passes their list, or a
 * GetCustomerRequestTypesError, to a listener. getCustomerRequestTypes builds an Authorization
 * header map from the token and calls the injected API with it and a fixed product id. It then
 * enqueues the returned call. A successful response hands over only its data list, while failed
 * responses are mapped from the code parsed out of the error body. Transport failures become
 * Unknown with code -1. A null API or call sends nothing and calls no listener method.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import android.os.LocaleList
import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroup
import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroupResponse
import net.cyritro.campusdigitalservices.domain.error.GetCustomerRequestTypesError
import net.cyritro.campusdigitalservices.domain.rest.CustomerRequestTypeAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCustomerRequestTypeEndpoint(private val mGetCustomerRequestTypeApi: CustomerRequestTypeAPI?) {

    /**
     * Each enqueued request ends in exactly one of these callbacks.
     */
    interface Listener {

        fun onGetCustomerRequestTypeSuccess(userRequestTypeList: List<CustomerRequestTypeGroup>)

        fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError)

    }


    /**
     * Holds only the Authorization header, "Bearer " followed by the token; no Accept-Language
     * header is added here.
     */
    private fun getHeaderMap(token: String) : Map<String, String> {
        val headers = mutableMapOf("Authorization" to "Bearer $token")
        return headers
    }

    // Locale tag of the first preferred locale, e.g. "es-ES"
    private fun getLanguage(): String {
        // Locale.toString joins language and country with an underscore, which the replace turns
        // into a hyphen, e.g. "es_ES" to "es-ES".
        return LocaleList.getDefault()[0].toString().replace("_", "-")
    }

    companion object {
        /**
         * Passed as the product identifier on every request-type lookup.
         */
        private const val PRODUCT_ID = "campusapp"
    }

    fun getCustomerRequestTypes(token: String, listener: Listener) {

        mGetCustomerRequestTypeApi?.let {

            val requestEndpointCall = it.getCustomerRequestTypes(
                getHeaderMap(token),
                PRODUCT_ID
            )

            requestEndpointCall?.enqueue(object : Callback<CustomerRequestTypeGroupResponse> {
                override fun onResponse(
                    call: Call<CustomerRequestTypeGroupResponse>,
                    response: Response<CustomerRequestTypeGroupResponse>
                ) {
                    if (response.isSuccessful) {
                        // Only the body's data list reaches the listener; a null body on success
                        // is reported as Unknown.
                        response.body()?.let {body ->
                            listener.onGetCustomerRequestTypeSuccess(body.data)
                        } ?: listener.onGetCustomerRequestTypeFailure(GetCustomerRequestTypesError.Unknown(response.code(), response.message()))
                    } else {
                        val error = response.getResponseError()
                        val message = error.errorMessage
                        val code = error.errorCode
                        // Matches on the parsed error code rather than response.code(). Codes 400,
                        // 401, 404, 500 and 502 have their own subtypes, and every other value
                        // becomes Unknown.
                        when (code) {
                            400 -> listener.onGetCustomerRequestTypeFailure(
                                GetCustomerRequestTypesError.InvalidRequest(code, message)
                            )
                            401 -> listener.onGetCustomerRequestTypeFailure(
                                GetCustomerRequestTypesError.AccessDenied(code, message)
                            )
                            404 -> listener.onGetCustomerRequestTypeFailure(
                                GetCustomerRequestTypesError.NotFound(code, message)
                            )
                            500 -> listener.onGetCustomerRequestTypeFailure(
                                GetCustomerRequestTypesError.InternalError(code, message)
                            )
                            502 -> listener.onGetCustomerRequestTypeFailure(
                                GetCustomerRequestTypesError.BadGateway(code, message)
                            )
                            else -> listener.onGetCustomerRequestTypeFailure(
                                GetCustomerRequestTypesError.Unknown(code, message)
                            )
                        }
                    }
                }

                // Failures without an HTTP response are reported with code -1 and the throwable's
                // string as the message.
                override fun onFailure(call: Call<CustomerRequestTypeGroupResponse>, t: Throwable) {
                    listener.onGetCustomerRequestTypeFailure(
                        GetCustomerRequestTypesError.Unknown(-1, t.toString())
                    )
                }

            })

        }

    }

}
