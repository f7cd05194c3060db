/*
 * Creates the synthetics service from a dedicated OkHttp client by delegating to the entity module
 * singleton. The returned service passes through a not-null check before the caller receives it.
 */
package com.newrelic.data.entity.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.data.entity.api.SyntheticsService;

import okhttp3.OkHttpClient;

public abstract class EntityDataHiltModule_ProvideSyntheticsServiceFactory implements ProviderFactory {
    public static SyntheticsService provideSyntheticsService(OkHttpClient syntheticsOkHttpClient) {
        SyntheticsService provideSyntheticsService = EntityDataHiltModule.INSTANCE.provideSyntheticsService(syntheticsOkHttpClient);
        KotlinHelpers.checkReturnNotNull(provideSyntheticsService);
        return provideSyntheticsService;
    }
}
