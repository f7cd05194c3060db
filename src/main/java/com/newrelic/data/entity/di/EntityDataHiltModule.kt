/*
 * Provides Hilt's singleton graph with Retrofit implementations of MdapiService and
 * SyntheticsService, each built around the OkHttpClient the graph supplies and its own fixed base
 * URL. Both providers go through one private builder, so the executor, client and JSON converter
 * settings match for each service.
 */
package com.newrelic.data.entity.di

import com.newrelic.core.cds.moshi.NRGsonConverterFactory
import com.newrelic.data.entity.api.MdapiService
import com.newrelic.data.entity.api.SyntheticsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
object EntityDataHiltModule {
    /**
     * Each Retrofit instance gets its own newly created cached thread pool for callbacks, in place
     * of Retrofit's default callback executor, and decodes bodies with NRGsonConverterFactory.
     */
    private fun getStandardRetrofit(client: OkHttpClient, url: String): Retrofit {
        return Retrofit.Builder()
            .callbackExecutor(Executors.newCachedThreadPool())
            .client(client)
            .baseUrl(url)
            .addConverterFactory(NRGsonConverterFactory.create())
            .build()
    }

    @Provides
    fun provideMdapiService(client: OkHttpClient): MdapiService {
        return getStandardRetrofit(client, "https://dynamic.mdapi").create(
            MdapiService::class.java
        )
    }


    @Provides
    fun provideSyntheticsService(client: OkHttpClient): SyntheticsService {
        return getStandardRetrofit(client, "https://dynamic.synthetics").create(
            SyntheticsService::class.java
        )
    }
}
