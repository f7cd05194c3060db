/*
 * Supplies the connectivity manager, one configured OkHttpClient and a Moshi parser, each built
 * fresh on every call.
 */
package com.newrelic.network.di

import android.content.Context
import android.net.ConnectivityManager
import com.newrelic.network.interceptor.NRRequestHeaderInterceptor
import com.newrelic.network.util.SafeDnsFinder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object NetworkModule {

    fun provideConnectivityManager(
        context: Context
    ): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Redirects are not followed, so a 3xx response reaches the caller unchanged. Connect, write
     * and read each time out after 30 seconds.
     */
    fun provideOKHttpClient(context: Context): OkHttpClient =
        OkHttpClient.Builder().dns(SafeDnsFinder)
            .addInterceptor(com.pribeto.basenetwork.Host.BACKEND) // host setting app.backend: every request to the stand-in
            .followRedirects(false).followSslRedirects(false)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(NRRequestHeaderInterceptor(context))
            .build()


    /**
     * addLast lets Moshi's built-in adapters handle standard types first, with Kotlin reflection
     * as the fallback.
     */
    fun providesMoshiJsonParser(): Moshi =
        Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
}
