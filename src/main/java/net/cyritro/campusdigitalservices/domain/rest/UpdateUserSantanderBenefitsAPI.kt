/*
 * Declares a Retrofit PUT that writes the user's benefits request body and parses the reply into
 * an update response.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.response.user.UpdateUserSantanderBenefitsResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface UpdateUserSantanderBenefitsAPI {

    /**
     * The path is the same as the benefits GET, so the HTTP method alone decides between read and
     * write.
     */
    @PUT("campuspack-users/v3/api/santander-advantages/user")
    fun updateUserSantanderBenefits(
            @Header("Authorization") authHeader: String,
            @Body request: UpdateUserSantanderBenefitsRequest
    ): Call<UpdateUserSantanderBenefitsResponse>
}
