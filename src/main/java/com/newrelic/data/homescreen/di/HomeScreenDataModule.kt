/*
 * Builds the HomeScreenService proxy on the given OkHttpClient. Request bodies are encoded by the
 * added converter factory. ResponseBody results skip the converters and come back raw, so callers
 * parse them.
 */
package com.newrelic.data.homescreen.di

import android.content.Context
import com.newrelic.core.cds.moshi.NRGsonConverterFactory
import com.newrelic.data.homescreen.api.HomeScreenService
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object HomeScreenDataModule {

    fun provideHomeScreenService(
        context: Context,
        client: OkHttpClient,
        moshi: Moshi
    ): HomeScreenService {
        // The real endpoint is passed per call through @Url
        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://dynamic.quabedor")
            .addConverterFactory(NRGsonConverterFactory.create())
            .build()
            .create(HomeScreenService::class.java)
    }

}
