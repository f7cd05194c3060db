/*
 * Builds a LastViewedService on a Retrofit instance that uses the given OkHttpClient and converts
 * bodies with NRGsonConverterFactory.
 */
package com.newrelic.data.lastviewed.query.di

import com.newrelic.core.cds.moshi.NRGsonConverterFactory
import com.newrelic.data.lastviewed.query.api.LastViewedService
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object LastViewedDataModule {
    fun provideLastViewedService(client: OkHttpClient, moshi: Moshi): LastViewedService {
        val retrofit = Retrofit
            .Builder()
            .client(client)
            .baseUrl("https://dynamic.quabedor")
            .addConverterFactory(NRGsonConverterFactory.create())
            .build()

        return retrofit.create(LastViewedService::class.java)
    }
}
