/*
 * Builds the app's OkHttpClient in two steps. First comes a base client with redirects off, fixed
 * timeouts and a Stetho network interceptor; then a copy of it that also carries an authentication
 * interceptor built around that base client.
 */
package com.newrelic.rpm.module;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.newrelic.rpm.util.network.NRAuthenticatorRetrofit2;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OKHttpClientModule {

    public OKHttpClientModule(Context context) {
    }

    public OkHttpClient provideOKHttpNewClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(com.pribeto.basenetwork.Host.BACKEND) // host setting app.backend
                .followRedirects(false)
                .followSslRedirects(false)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        // newBuilder copies the base settings and shares its connection pool. The auth interceptor
        // receives the base client, whose own interceptor chain does not contain it.
        return client.newBuilder().addInterceptor(getAuthInterceptor(client)).build();
    }

    private Interceptor getAuthInterceptor(OkHttpClient client){
        return new NRAuthenticatorRetrofit2(client);
    }

}
