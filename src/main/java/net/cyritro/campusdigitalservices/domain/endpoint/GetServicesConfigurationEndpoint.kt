/*
 * Fetches the services configuration with a bearer token and reports it, or a
 * GetServicesConfigurationError, to a listener. getServicesConfiguration passes the header value
 * and a fixed string argument to the injected API, then enqueues the call. A successful response
 * with a body goes to the success callback. Error statuses are mapped by HTTP status to subtypes
 * carrying the code and message parsed from the error body. Transport failures become Unknown with
 * code -1. With a null API or call, no request is made and the listener stays silent.
 */
package net.cyritro.campusdigitalservices.domain.endpoint

import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationResponse
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.rest.GetServicesConfigurationAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetServicesConfigurationEndpoint(
        private var api: GetServicesConfigurationAPI?) {

  fun getServicesConfiguration(
    token: String,
    listener: Listener
  ) {

    // The lambda parameter shadows the nullable property, so the block below works on the non-null
    // API.
    api?.let { api ->
      val requestEndpointCall = api.getServicesConfiguration(
              "Bearer $token",
              "4.0.0"
      )

      requestEndpointCall?.enqueue(object: Callback<GetServicesConfigurationResponse> {
        override fun onResponse(
                call: Call<GetServicesConfigurationResponse>,
                response: Response<GetServicesConfigurationResponse>
        ) {
          if (response.isSuccessful) {
            // A success with a null body is reported as Unknown.
            response.body()?.let { body ->
              listener.onGetServicesConfigurationSuccess(body)
            } ?: listener.onGetServicesConfigurationFailure(GetServicesConfigurationError.Unknown(response.code(), response.message()))
          } else {
            val error = response.getResponseError()
            val message = error.errorMessage
            val code = error.errorCode

            // Only 400, 403, 404, 500 and 502 have their own subtypes; 401 and every other status
            // fall through to Unknown.
            when (response.code()) {
              400 -> listener.onGetServicesConfigurationFailure(
                      GetServicesConfigurationError.BadRequest(code, message))
              403 -> listener.onGetServicesConfigurationFailure(
                      GetServicesConfigurationError.Forbidden(code, message))
              404 -> listener.onGetServicesConfigurationFailure(
                      GetServicesConfigurationError.NotFound(code, message))
              500 -> listener.onGetServicesConfigurationFailure(
                      GetServicesConfigurationError.InternalError(code, message))
              502 -> listener.onGetServicesConfigurationFailure(
                      GetServicesConfigurationError.BadGateway(code, message))
              else -> listener.onGetServicesConfigurationFailure(
                      GetServicesConfigurationError.Unknown(code, message))
            }
          }
        }

        // Code -1 marks a failure with no HTTP response; the message is the throwable's string
        // form.
        override fun onFailure(call: Call<GetServicesConfigurationResponse>, t: Throwable) {
          listener.onGetServicesConfigurationFailure(
                  GetServicesConfigurationError.Unknown(-1, t.toString()))
        }
      })
    }
  }

  interface Listener {
    fun onGetServicesConfigurationSuccess(response: GetServicesConfigurationResponse)
    fun onGetServicesConfigurationFailure(error: GetServicesConfigurationError)
  }

}
