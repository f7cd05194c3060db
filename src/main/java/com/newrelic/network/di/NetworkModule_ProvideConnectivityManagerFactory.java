/*
 * Static provider for ConnectivityManager: it asks NetworkModule.INSTANCE for one using the given
 * context and runs KotlinHelpers.checkNotNull on it before returning it.
 */
package com.newrelic.network.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import android.content.Context;
import android.net.ConnectivityManager;

public abstract class NetworkModule_ProvideConnectivityManagerFactory implements ProviderFactory {
  public static ConnectivityManager provideConnectivityManager(Context context) {
    ConnectivityManager manager = NetworkModule.INSTANCE.provideConnectivityManager(context);
    KotlinHelpers.checkNotNull(manager);
    return manager;
  }
}
