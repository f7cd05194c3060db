/*
 * Builds the FavoritesService that FavoritesAddQuery calls, on the caller's OkHttpClient, with
 * NRGsonConverterFactory handling request and response conversion.
 */
package com.newrelic.data.favorite.di

import com.newrelic.core.cds.moshi.NRGsonConverterFactory
import com.newrelic.data.favorite.api.FavoritesService
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object FavoritesDataModule {

    fun provideFavoritesService(client: OkHttpClient, moshi: Moshi): FavoritesService {
        // Retrofit requires a base URL at build time, but the service's @Url parameter takes an
        // absolute address, which replaces this one on each call.
        return Retrofit
            .Builder()
            .client(client)
            .baseUrl("https://dynamic.quabedor")
            .addConverterFactory(NRGsonConverterFactory.create())
            .build()
            .create(FavoritesService::class.java)
    }
}
