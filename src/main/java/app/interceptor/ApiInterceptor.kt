package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added to every client RetrofitProvider builds: the campus API answers JSON, which the Gson
 * converter reads, so each request asks for it.
 */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
