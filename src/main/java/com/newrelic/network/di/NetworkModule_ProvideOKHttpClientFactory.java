/*
 * Static provider for OkHttpClient that obtains the client from NetworkModule.INSTANCE and passes
 * it through KotlinHelpers.checkNotNull before returning it.
 */
package com.newrelic.network.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import android.content.Context;

import okhttp3.OkHttpClient;

public abstract class NetworkModule_ProvideOKHttpClientFactory implements ProviderFactory {
  public static OkHttpClient provideOKHttpClient(Context context) {
    OkHttpClient client = NetworkModule.INSTANCE.provideOKHttpClient(context);
    KotlinHelpers.checkNotNull(client);
    return client;
  }
}
