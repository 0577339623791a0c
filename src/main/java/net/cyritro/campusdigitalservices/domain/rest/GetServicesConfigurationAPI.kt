/*
 * Declares a Retrofit GET for the services configuration, which needs both an Authorization header
 * and an X-API-Version header.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.config.GetServicesConfigurationResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Header

interface GetServicesConfigurationAPI {

    /**
     * Neither header has a default, so each call site must supply the API version.
     */
    @GET("campuspack-users/api/santander-advantages/config")
    fun getServicesConfiguration(
            @Header(value = "Authorization") authorization:String,
            @Header(value = "X-API-Version") apiVersion:String
    ):Call<GetServicesConfigurationResponse>

}
