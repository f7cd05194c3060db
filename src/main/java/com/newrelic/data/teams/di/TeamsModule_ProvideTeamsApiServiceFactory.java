/*
 * Builds a TeamsAPIService from a Retrofit instance by delegating to TeamsModule.INSTANCE, hands
 * the result to KotlinHelpers.checkReturnNotNull, and returns it unchanged.
 */
package com.newrelic.data.teams.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.data.teams.TeamsAPIService;

import retrofit2.Retrofit;

public abstract class TeamsModule_ProvideTeamsApiServiceFactory implements ProviderFactory {
    public static TeamsAPIService provideTeamsApiService(Retrofit retrofit) {
        TeamsAPIService provideTeamsApiService = TeamsModule.INSTANCE.provideTeamsApiService(retrofit);
        KotlinHelpers.checkReturnNotNull(provideTeamsApiService);
        return provideTeamsApiService;
    }
}
