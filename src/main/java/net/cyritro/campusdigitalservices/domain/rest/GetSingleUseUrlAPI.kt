/*
 * Declares Retrofit GETs that fetch a single-use URL for a banner, a notification or a thank-you
 * page. All of them parse into the same response type.
 */
package net.cyritro.campusdigitalservices.domain.rest

import net.cyritro.campusdigitalservices.data.response.single_url.SingleUseUrlResponse

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface GetSingleUseUrlAPI {

    /**
     * The leading slashes make these paths absolute, which drops any path in the base URL. The id
     * fills the braced segment.
     */
    @GET("/campuspack-lite-project/api/advertisements/{bannerId}/url")
    fun getSingleUrlBanner(
        @Header("Authorization") authHeader: String,
        @Path("bannerId") bannerId: String
    ):Call<SingleUseUrlResponse>

    @GET("/campuspack-lite-project/api/notifications/{notificationId}/url")
    fun getSingleUrlNotification(
        @Header("Authorization") authHeader: String,
        @Path("notificationId") notificationId: String
    ):Call<SingleUseUrlResponse>

    /**
     * Unlike the other two calls, this one also needs an X-API-Version header and uses a different
     * service prefix.
     */
    @GET("/campuspack-users/santander-advantages/thank-you-page/{contentEmitter}/url")
    fun getSingleUrlThankYouPage(
            @Header("Authorization") authHeader: String,
            @Header("X-API-Version") version:String,
            @Path("contentEmitter") contentEmitter: String
    ):Call<SingleUseUrlResponse>
}
