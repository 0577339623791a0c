package app.network

import al.a0_2
import al.c_2
import al.g_2
import android.content.Context
import android.net.Uri
import app.interceptor.ApiInterceptor
import java.io.IOException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import um.y_2

object RetrofitProvider {

    private const val DEFAULT_API_ENDPOINT = "https://api-manager.example/"
    private const val TIMEOUT_IN_SECONDS = 20L
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private const val CLIENT_CACHING_SIZE_10MB = 10 * 1024 * 1024

    private var retrofit: y_2? = null

    /**
     * The host always comes from the default endpoint, whatever base URL the client is built with.
     */
    private fun getApiHost(): String? {
        val url = DEFAULT_API_ENDPOINT
        val uri = Uri.parse(url)
        return uri.host
    }

    /**
     * A null base URL falls back to the default endpoint.
     */
    private fun resolveBaseUrl(baseUrl: String?) = baseUrl ?: DEFAULT_API_ENDPOINT

    private fun createCache(context: Context): c_2 {
        val cacheDir = context.cacheDir
        return c_2(cacheDir, CLIENT_CACHING_SIZE_10MB.toLong())
    }

    private fun loadCertificate(context: Context): Certificate? {
        var certificate: Certificate? = null
        // If X.509 is unavailable the factory is null and no certificate is loaded.
        val certificateFactory = try {
            CertificateFactory.getInstance("X.509")
        } catch (e: CertificateException) {
            e.message?.let { Log.logError("CertificateException", it) }
            null
        }

        // The raw resource is looked up by the name "certificate".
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
            // The stream is closed on every path, including after a parse failure.
            try {
                caInput.close()
            } catch (e: IOException) {
                e.message?.let { Log.logError("CertificateException", it) }
            }
        }

        return certificate
    }


    private fun createClient(url: String?, context: Context): y_2 {

        val httpLoggingInterceptor = pl.a_2().apply {
            b(pl.a_2.a_3.NONE)
        }

        val cache = createCache(context)

        val host = getApiHost()
        val certificate = loadCertificate(context)
        // Stays null when no certificate was loaded.
        val sha256 = certificate?.let { g_2.d.a(it) }

        val httpClient = a0_2().A().apply {
            e(30L, TimeUnit.SECONDS)
            O(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            g(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            P(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            a(httpLoggingInterceptor)
            a(ApiInterceptor())
            d(cache)

            if (!host.isNullOrEmpty()) {
                // Certificate pinning for the "pro" flavor
                if ("pro" == "pro") {
                    // Registers up to three sha256 values for the host: one from the bundled
                    // certificate when it loaded, plus two fixed ones.
                    val certificatePinner = g_2.a_2()
                    sha256?.let { certificatePinner.a(host, it) }
                    certificatePinner.a(host, "sha256/2wWkaJO3yq15POs9TDd/c4aXhvtPWN+mjCnUvB/61Fs=")
                    certificatePinner.a(host, "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0=")

                    f(certificatePinner.b())
                }
            }
        }.c()

        val builderRetrofit = y_2.b_2()
            .c(resolveBaseUrl(url))
            .a(vm.a_2.f())
            .f(httpClient)

        return builderRetrofit.d()
    }

    /**
     * A null baseUrl gets one shared client. Any other value builds a new client on every call,
     * which is never cached.
     */
    fun getClient(baseUrl: String?, mContext: Context): y_2 = when (baseUrl) {
        null -> {
            if (retrofit == null)
                synchronized(RetrofitProvider::class.java) {
                    retrofit = createClient(baseUrl, mContext)
                }

            retrofit!!
        }
        else -> synchronized(RetrofitProvider::class.java) {
            createClient(baseUrl, mContext)
        }
    }

}
