/*
 * Static provider for LoginService: builds it through LoginDataModule.INSTANCE from the given
 * context, OkHttpClient and Moshi, runs KotlinHelpers.checkNotNull on the result, then returns
 * that same instance.
 */
package com.newrelic.login.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import android.content.Context;

import com.newrelic.login.api.LoginService;
import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public abstract class LoginDataModule_ProvideLoginServiceFactory implements ProviderFactory {
  public static LoginService provideLoginService(Context context, OkHttpClient okHttpClient,
      Moshi moshi) {
    LoginService service = LoginDataModule.INSTANCE.provideLoginService(context, okHttpClient, moshi);
    KotlinHelpers.checkNotNull(service);
    return service;
  }
}
