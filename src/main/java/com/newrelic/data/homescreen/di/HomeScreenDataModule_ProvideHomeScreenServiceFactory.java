/*
 * Builds the home screen service from a context, a dedicated OkHttp client and a Moshi instance.
 * It does this by calling the home screen module singleton, then passes the result through a
 * not-null check before returning it.
 */
package com.newrelic.data.homescreen.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import android.content.Context;

import com.newrelic.data.homescreen.api.HomeScreenService;
import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public abstract class HomeScreenDataModule_ProvideHomeScreenServiceFactory implements ProviderFactory {
    public static HomeScreenService provideHomeScreenService(Context context, OkHttpClient okhttpHomeScreenOkHttpClient, Moshi moshi) {
        HomeScreenService provideHomeScreenService = HomeScreenDataModule.INSTANCE.provideHomeScreenService(context, okhttpHomeScreenOkHttpClient, moshi);
        KotlinHelpers.checkReturnNotNull(provideHomeScreenService);
        return provideHomeScreenService;
    }
}
