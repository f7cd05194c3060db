/*
 * Builds the LoginService implementation on the given OkHttpClient, with request bodies encoded by
 * NRGsonConverterFactory.
 */
package com.newrelic.login.di

import android.content.Context
import com.newrelic.core.cds.moshi.NRGsonConverterFactory
import com.newrelic.login.api.LoginService
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object LoginDataModule {

    /**
     * A new Retrofit instance is built on each call, so a caller that wants one shared service has
     * to keep the result.
     */
    fun provideLoginService(
        context: Context,
        client: OkHttpClient,
        moshi: Moshi
    ): LoginService = Retrofit.Builder()
        .client(client)
        .baseUrl("https://dynamic.login") // Placeholder base; every call passes its full URL via @Url
        .addConverterFactory(NRGsonConverterFactory.create())
        .build()
        .create(LoginService::class.java)

}
