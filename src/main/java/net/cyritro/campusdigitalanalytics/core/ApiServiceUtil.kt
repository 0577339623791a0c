package net.cyritro.campusdigitalanalytics.core

import android.content.Context
import net.cyritro.campusdigitalanalytics.core.api.APIService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceUtil {
    private lateinit var retrofit: Retrofit
    private lateinit var apiService: APIService

    private fun buildRetrofit(context: Context): Retrofit {
        val okHttpClient = NetworkModule(context).createOKHttpClient()

        // The base URL ends with "/", as Retrofit requires of a base URL.
        return Retrofit.Builder()
            .baseUrl(getUrlBase())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    private fun getRetrofitInstance(context: Context): Retrofit {
        if (!::retrofit.isInitialized) {
            synchronized(ApiServiceUtil::class.java) {
                retrofit = buildRetrofit(context)
            }
        }

        return retrofit
    }

    /**
     * The campus API's base URL, for this SDK and the campus services alike: the system property
     * campus.api.url where it is set (a stand-in on this machine), else the written one.
     */
    fun getUrlBase(): String {
        return System.getProperty("campus.api.url") ?: "https://api-manager.example/"
    }

    /**
     * Built once from the first caller's context. Later calls return the same service and ignore
     * the context they pass.
     */
    fun getApiServiceInstance(context: Context): APIService {
        if (!::apiService.isInitialized) {
            apiService = getRetrofitInstance(context).create(APIService::class.java)
        }
        return apiService
    }
}
