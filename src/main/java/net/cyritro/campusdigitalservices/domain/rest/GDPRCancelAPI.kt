/*
 * Declares a Retrofit POST that sends a cancellation request body with a raw Authorization header
 * and returns the unparsed response body.
 */
package net.cyritro.campusdigitalservices.domain.rest

import okhttp3.ResponseBody

import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentRequest

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GDPRCancelAPI {

    /**
     * The trailing slash is kept in the path sent to the server.
     */
    @POST("campuspack-users/v3/api/gdpr/cancellation/")
    fun gdprCancel(
            @Header("Authorization") authHeader:String,
            @Body request: CancelDataAssignmentRequest
    ):Call<ResponseBody>
}
