/*
 * Wires the repository by hand: Retrofit creates the TeamsAPIService implementation, and that
 * service must then be passed to provideRelationshipRepository, which wraps it in
 * GetRelationshipIdsRepositoryImpl.
 */
package com.newrelic.data.teams.di

import com.newrelic.data.teams.GetRelationshipIdsRepositoryImpl
import com.newrelic.data.teams.TeamsAPIService
import retrofit2.Retrofit
import repository.TeamsRelationshipRepository

object TeamsModule {

    fun provideRelationshipRepository(
        teamsAPIService: TeamsAPIService
    ): TeamsRelationshipRepository {
        return GetRelationshipIdsRepositoryImpl(teamsAPIService)
    }

    fun provideTeamsApiService(retrofit: Retrofit): TeamsAPIService {
        return retrofit.create(TeamsAPIService::class.java)
    }

}
