package com.newrelic.domain.entity.dao

import com.newrelic.data.entity.favorite.EntityFavoritesQueryV2
import com.newrelic.data.entity.favorite.EntityFavoritesViolationsQuery
import com.newrelic.data.entity.favorite.EntityHomeSearchQuery
import com.newrelic.domain.entity.mapping.EntityMapper
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class HomeDAOImpl(
    private val favoritesQuery: EntityFavoritesQueryV2,
    private val favoritesViolationsQuery: EntityFavoritesViolationsQuery,
    private val homeSearchQuery: EntityHomeSearchQuery,
    private val entityMapper: EntityMapper,
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun getEntitiesFromSearch(
        accountIds: List<Long>,
        searchTerm: String,
        domains: List<String>?,
    ): Result<List<AccountGroup>> = try {
        // Thrown exceptions, as well as HTTP errors, are returned as a failure.
        when (val result = homeSearchQuery.getHttpResult(accountIds, searchTerm, domains)) {
            is HttpResult.Error -> Result.failure(result.throwable)
            is HttpResult.Success -> Result.success(entityMapper.groupAlertableEntitiesByCategory(result.data))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun getFavoriteEntitiesWithViolations(
        accountIds: List<Long>,
        entityGuids: List<String>,
    ) = withContext(Dispatchers.IO) {
        // Guids come before account ids in this call. Unlike the search call, exceptions thrown
        // here are not caught and reach the caller.
        when (val result = favoritesViolationsQuery.getHttpResult(entityGuids, accountIds)) {
            is HttpResult.Error -> Result.failure(result.throwable)
            is HttpResult.Success -> Result.success(result.data)
        }
    }
}
