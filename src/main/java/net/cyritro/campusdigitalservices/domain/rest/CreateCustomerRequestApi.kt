/*
 * Declares a Retrofit POST that sends a customer request body for a product, with the caller's
 * headers.
 */
package net.cyritro.campusdigitalservices.domain.rest

import okhttp3.ResponseBody

import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface CreateCustomerRequestApi {
    /**
     * Retrofit puts productId into the path segment. The path has no leading slash, so it resolves
     * under the base URL's path.
     */
    @POST("campusdigital-service-desk/request/{productId}")
    fun sendUserRequest(
        @HeaderMap headers: Map<String, String>,
        @Path("productId") productId: String,
        @Body body: CreateCustomerRequestBody
    ):Call<ResponseBody>
}
