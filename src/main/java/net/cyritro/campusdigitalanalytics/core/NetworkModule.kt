/*
 * Builds the app's OkHttpClient from a Context. Timeouts come from integer resources, responses
 * are cached under the app cache directory, and each call passes through a logging interceptor and
 * then AddHeaders. Certificate pinning for the API host is added only in the pro flavor. Callers
 * use only createOKHttpClient, and each private helper supplies one setting to it.
 */
package net.cyritro.campusdigitalanalytics.core

import android.content.Context
import android.net.Uri
import net.cyritro.campusdigitalanalytics.BuildConfig
import net.cyritro.campusdigitalanalytics.R
import net.cyritro.campusdigitalanalytics.core.api.certificatePinner.AddCertificatePinner
import net.cyritro.campusdigitalanalytics.core.api.interceptor.AddHeaders
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class NetworkModule(private val context: Context) {
    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes, which Cache takes as the upper bound on stored
         * responses.
         */
        private const val CacheSize = 10 * 1024 * 1024 // 10 Mb cache size
        private const val PRO = "pro"
    }

    private fun createCache(): Cache {
        val cacheDir = context.cacheDir
        return Cache(cacheDir, CacheSize.toLong())
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE;
        return interceptor
    }

    private fun getCallTimeOut(): Int {
        return context.resources.getInteger(R.integer.callTimeout)
    }

    private fun getConnectionTimeOut(): Int {
        return context.resources.getInteger(R.integer.connectionTimeout)
    }

    /**
     * The host of ApiServiceUtil's base URL, so that the pins are tied to it.
     */
    private fun getHost(): String? {
        return Uri.parse(ApiServiceUtil.getUrlBase()).host
    }

    private fun getReadTimeOut(): Int {
        return context.resources.getInteger(R.integer.readTimeout)
    }

    private fun getWriteTimeOut(): Int {
        return context.resources.getInteger(R.integer.writeTimeout)
    }

    fun createOKHttpClient(): OkHttpClient {

        // Each resource value is taken as seconds. Application interceptors run in the order
        // added, so the logger sees each request before AddHeaders handles it.
        val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
            .readTimeout(getReadTimeOut().toLong(), TimeUnit.SECONDS)
            .connectTimeout(getConnectionTimeOut().toLong(), TimeUnit.SECONDS)
            .callTimeout(getCallTimeOut().toLong(), TimeUnit.SECONDS)
            .writeTimeout(getWriteTimeOut().toLong(), TimeUnit.SECONDS)
            .cache(createCache())
            .addInterceptor(createLoggingInterceptor())
            .addInterceptor(AddHeaders())


        val host = getHost()
        // A URL with no host gives null or empty, and any flavor other than pro skips this too; in
        // either case the client is built without a pinner.
        if (!host.isNullOrEmpty() && BuildConfig.FLAVOR == PRO) {
            val certificatePinner = AddCertificatePinner(host)
            builder.certificatePinner(certificatePinner.certificatePinner(context))
        }

        return builder.build()
    }
}
