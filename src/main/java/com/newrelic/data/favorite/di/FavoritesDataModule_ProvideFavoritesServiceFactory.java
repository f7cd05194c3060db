/*
 * Creates the favorites service from a dedicated OkHttp client and a Moshi instance by delegating
 * to the favorites module singleton. The result passes through a not-null check before it is
 * returned.
 */
package com.newrelic.data.favorite.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.data.favorite.api.FavoritesService;
import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public abstract class FavoritesDataModule_ProvideFavoritesServiceFactory implements ProviderFactory {
    public static FavoritesService provideFavoritesService(OkHttpClient okhttpFavoritesOkHttpClient, Moshi moshi) {
        FavoritesService provideFavoritesService = FavoritesDataModule.INSTANCE.provideFavoritesService(okhttpFavoritesOkHttpClient, moshi);
        KotlinHelpers.checkReturnNotNull(provideFavoritesService);
        return provideFavoritesService;
    }
}
