/*
 * Builds Retrofit instances on an OkHttp client that has timeouts, a disk cache, an ApiInterceptor
 * and certificate pins for the default API host. createClient loads a certificate from the raw
 * resource named certificate, pins its hash together with two fixed hashes, and adds Gson
 * conversion. getClient keeps one shared instance for calls without a base URL and builds a new
 * one for each explicit base URL.
 */
package app.network

import android.content.Context
import android.net.Uri
import app.interceptor.ApiInterceptor
import java.io.IOException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import net.cyritro.campusdigitalanalytics.core.ApiServiceUtil
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    private const val DEFAULT_API_ENDPOINT = "https://api-manager.example/"
    /**
     * This value applies to read, connect and write; the whole-call timeout is set separately to
     * 30 seconds.
     */
    private const val TIMEOUT_IN_SECONDS = 20L
    private const val CLIENT_CACHING_SIZE_10MB = 10 * 1024 * 1024

    /**
     * Volatile so the double-checked lock in getClient sees an instance fully built by another
     * thread.
     */
    @Volatile
    private var retrofit: Retrofit? = null

    /**
     * The pinned host always comes from the default endpoint, not from the base URL passed in, so
     * the pins bind only requests to that host.
     */
    private fun getApiHost(): String? {
        return Uri.parse(DEFAULT_API_ENDPOINT).host
    }

    /**
     * A null base URL falls back to the campus API's base-URL setting, whose default is the
     * default endpoint.
     */
    private fun resolveBaseUrl(baseUrl: String?) = baseUrl ?: ApiServiceUtil.getUrlBase()

    private fun createCache(context: Context): Cache {
        val cacheDir = context.cacheDir
        return Cache(cacheDir, CLIENT_CACHING_SIZE_10MB.toLong())
    }

    /**
     * Returns null when no X.509 factory exists or the resource fails to parse; the stream is
     * closed in either case.
     */
    private fun loadCertificate(context: Context): Certificate? {
        var certificate: Certificate? = null
        val certificateFactory = try {
            CertificateFactory.getInstance("X.509")
        } catch (e: CertificateException) {
            e.message?.let { Log.logError("CertificateException", it) }
            null
        }

        val id = context.resources.getIdentifier("certificate", "raw", context.packageName)
        val caInput = context.resources.openRawResource(id)

        try {
            if (certificateFactory != null) {
                certificate = certificateFactory.generateCertificate(caInput)
                val ca = certificate as X509Certificate

                Log.logError("certificate", "ca=" + ca.subjectDN)
            }
        } catch (e: CertificateException) {
            e.message?.let { Log.logError("CertificateException", it) }
        } finally {
            try {
                caInput.close()
            } catch (e: IOException) {
                e.message?.let { Log.logError("CertificateException", it) }
            }
        }

        return certificate
    }


    private fun createClient(url: String?, context: Context): Retrofit {

        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        val cache = createCache(context)

        val host = getApiHost()
        val certificate = loadCertificate(context)
        // Null when no certificate loaded; otherwise the sha256/ form of the certificate's
        // public-key hash.
        val sha256 = certificate?.let { CertificatePinner.pin(it) }

        val httpClient = OkHttpClient().newBuilder().apply {
            callTimeout(30L, TimeUnit.SECONDS)
            readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            addInterceptor(httpLoggingInterceptor)
            addInterceptor(ApiInterceptor())
            cache(cache)

            if (!host.isNullOrEmpty()) {
                // Certificate pinning for the "pro" flavor
                if ("pro" == "pro") {
                    val certificatePinner = CertificatePinner.Builder()
                    // The loaded certificate's pin is added only if it exists, while the two fixed
                    // pins are always added; a connection to host passes if its chain matches any
                    // one pin.
                    sha256?.let { certificatePinner.add(host, it) }
                    certificatePinner.add(host, "sha256/2wWkaJO3yq15POs9TDd/c4aXhvtPWN+mjCnUvB/61Fs=")
                    certificatePinner.add(host, "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0=")

                    certificatePinner(certificatePinner.build())
                }
            }
        }.build()

        val builderRetrofit = Retrofit.Builder()
            .baseUrl(resolveBaseUrl(url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)

        return builderRetrofit.build()
    }

    /**
     * With a null baseUrl, the first call builds and caches the client, and later calls return
     * that client even when given another context. A non-null baseUrl builds a new client, cache
     * and pinner on every call, under the class lock, and caches nothing.
     */
    fun getClient(baseUrl: String? = null, context: Context): Retrofit = when (baseUrl) {
        null -> {
            if (retrofit == null)
                synchronized(RetrofitProvider::class.java) {
                    if (retrofit == null) retrofit = createClient(baseUrl, context)
                }

            retrofit!!
        }
        else -> synchronized(RetrofitProvider::class.java) {
            createClient(baseUrl, context)
        }
    }

}
