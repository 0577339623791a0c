package provider

import android.content.Context
import app.network.RetrofitProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Gives the carousel's advertisements view model the campus API's Retrofit.
 */
object HttpClientProvider {

    /**
     * A null client takes RetrofitProvider's shared one.
     */
    fun provideGetAdvertisementsHttpClient(okHttpClient: OkHttpClient?, context: Context): Retrofit =
        RetrofitProvider.getClient(context = context)
}
