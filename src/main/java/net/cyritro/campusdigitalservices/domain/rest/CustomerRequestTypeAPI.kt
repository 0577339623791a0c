/*
 * Declares a Retrofit GET for a product's customer request type groups, with headers passed as a
 * map.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroupResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface CustomerRequestTypeAPI {

    /**
     * The leading slash makes this path absolute, so Retrofit drops any path segments of the base
     * URL.
     */
    @GET("/campusdigital-service-desk/api/config/{productId}")
    fun getCustomerRequestTypes(
        @HeaderMap headers: Map<String, String>,
        @Path("productId") productId: String
    ): Call<CustomerRequestTypeGroupResponse>
}
