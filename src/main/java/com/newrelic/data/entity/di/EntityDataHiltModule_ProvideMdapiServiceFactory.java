/*
 * Creates the Mdapi service from its own OkHttp client by delegating to the entity module
 * singleton. The result goes through a not-null check before it is returned.
 */
package com.newrelic.data.entity.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.data.entity.api.MdapiService;

import okhttp3.OkHttpClient;

public abstract class EntityDataHiltModule_ProvideMdapiServiceFactory implements ProviderFactory {
    public static MdapiService provideMdapiService(OkHttpClient mdapiOkHttpClient) {
        MdapiService provideMdapiService = EntityDataHiltModule.INSTANCE.provideMdapiService(mdapiOkHttpClient);
        KotlinHelpers.checkReturnNotNull(provideMdapiService);
        return provideMdapiService;
    }
}
