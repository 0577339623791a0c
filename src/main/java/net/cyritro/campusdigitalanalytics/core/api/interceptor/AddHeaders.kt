/*
 * OkHttp interceptor that rebuilds every outgoing request with JSON content headers and a platform
 * marker. header() replaces any existing value rather than appending one.
 */
package net.cyritro.campusdigitalanalytics.core.api.interceptor

import java.io.IOException
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import okhttp3.Interceptor
import okhttp3.Response

class AddHeaders : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
            .header("Content-Type", "application/json")
            .header("Accept", "application/json")
            .header("platform", "android")

        // The apikey header is sent only while the shared apiKey is non-null.
        CampusDigitalAnalyticsAPI.apiKey?.let { builder.header("apikey", it) }

        return chain.proceed(builder.build())
    }
}
