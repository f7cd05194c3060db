/*
 * Supplies a TeamsRelationshipRepository through a static method that delegates to
 * TeamsModule.INSTANCE with the given TeamsAPIService, runs KotlinHelpers.checkReturnNotNull on
 * the result, and then returns that same object.
 */
package com.newrelic.data.teams.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.data.teams.TeamsAPIService;

import repository.TeamsRelationshipRepository;

public abstract class TeamsModule_ProvideRelationshipRepositoryFactory implements ProviderFactory {
    public static TeamsRelationshipRepository provideRelationshipRepository(TeamsAPIService teamsAPIService) {
        TeamsRelationshipRepository provideRelationshipRepository = TeamsModule.INSTANCE.provideRelationshipRepository(teamsAPIService);
        KotlinHelpers.checkReturnNotNull(provideRelationshipRepository);
        return provideRelationshipRepository;
    }
}
