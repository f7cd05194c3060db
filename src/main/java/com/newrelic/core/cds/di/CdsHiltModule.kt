/*
 * Creates the CdsService implementation through Retrofit on a given OkHttp client, with bodies
 * converted by NRGsonConverterFactory.
 */
package com.newrelic.core.cds.di

import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.cds.moshi.NRGsonConverterFactory
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object CdsHiltModule {
    private fun getStandardRetrofit(client: OkHttpClient, baseUrl: String): Retrofit {
        // Each call builds a new Retrofit with its own cached thread pool for callbacks.
        return Retrofit.Builder()
            .callbackExecutor(Executors.newCachedThreadPool())
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(NRGsonConverterFactory.create())
            .build()
    }

    fun provideCds(
        client: OkHttpClient
    ): CdsService {
        return getStandardRetrofit(
            client,
            baseUrl = "https://dynamic.cds"
        ).create(CdsService::class.java)
    }
}
