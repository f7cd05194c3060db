/*
 * Exposes a static provider that asks LastViewedDataModule.INSTANCE to build a LastViewedService
 * from the given OkHttpClient and Moshi, passes the result to KotlinHelpers.checkReturnNotNull,
 * and returns that same object.
 */
package com.newrelic.data.lastviewed.query.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.data.lastviewed.query.api.LastViewedService;
import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public abstract class LastViewedDataModule_ProvideLastViewedServiceFactory implements ProviderFactory {
    public static LastViewedService provideLastViewedService(OkHttpClient okHttpClient, Moshi moshi) {
        LastViewedService provideLastViewedService = LastViewedDataModule.INSTANCE.provideLastViewedService(okHttpClient, moshi);
        KotlinHelpers.checkReturnNotNull(provideLastViewedService);
        return provideLastViewedService;
    }
}
