/*
 * Declares a Retrofit GET for the advertisements list. The caller passes the full Authorization
 * value, and nothing is sent until the call is executed or enqueued.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Header

interface GetAdvertisementsAPI {

    @GET("campuspack-lite-project/api/advertisements")
    fun getAdvertisements(
        @Header("Authorization") authHeader:String
    ): Call<GetAdvertisementsResponse>
}
