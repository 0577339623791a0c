/*
 * Declares a Retrofit GET that reads the user's benefits record using the given Authorization
 * header. The update call in this package is a PUT to the same path.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.user.GetUserSantanderBenefitsResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Header

interface GetUserSantanderBenefitsAPI {

    @GET("campuspack-users/v3/api/santander-advantages/user")
    fun getUserSantanderBenefits(
            @Header("Authorization") authHeader: String
    ):Call<GetUserSantanderBenefitsResponse>
}
