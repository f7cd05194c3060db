/*
 * Builds a CdsService by delegating to CdsHiltModule.INSTANCE with the given OkHttpClient, passing
 * the result through KotlinHelpers.checkReturnNotNull before returning it.
 */
package com.newrelic.core.cds.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.core.cds.api.CdsService;

import okhttp3.OkHttpClient;

public abstract class CdsHiltModule_ProvideCdsFactory implements ProviderFactory {
    public static CdsService provideCds(OkHttpClient client) {
        CdsService service = CdsHiltModule.INSTANCE.provideCds(client);
        KotlinHelpers.checkReturnNotNull(service);
        return service;
    }
}
