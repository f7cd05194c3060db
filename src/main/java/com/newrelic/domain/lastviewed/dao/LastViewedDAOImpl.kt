/*
 * Reads and syncs the current user's last-viewed entities. getLastViewedEntities passes the
 * manager's list straight through. addEntitiesToLastViewed compares that list with the manager's
 * cached copy. If any guid is not yet cached, it groups every guid by domain, looks the entities
 * up, and sends an add request built from the lookup result and the same grouping. Every failure,
 * thrown or returned by a request, comes back as a Result rather than an exception.
 */
package com.newrelic.domain.lastviewed.dao

import app.features.ProductFeatures
import app.lastviewed.LastViewedDao

import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.SimpleEntity
import com.newrelic.core.ext.TAG
import com.newrelic.core.lastviewed.LastViewedManager
import com.newrelic.data.lastviewed.query.LastViewedAddEntityQuery
import com.newrelic.data.lastviewed.query.LastViewedEntitiesQuery
import com.newrelic.network.http.HttpResult

class LastViewedDAOImpl(
    val manager: LastViewedManager,
    val addEntityQuery: LastViewedAddEntityQuery,
    val entitiesQuery: LastViewedEntitiesQuery,
    val accountProvider: AccountProvider,
) : LastViewedDao {
    companion object {
        /**
         * Builds both views in one pass: guids per domain, and all guids in input order.
         * Duplicates are kept, e.g. [x/g1, y/g2, x/g1] gives {x:[g1,g1], y:[g2]} and [g1,g2,g1].
         */
        @JvmStatic
        fun groupGuidsByDomain(list: List<SimpleEntity>): Pair<Map<String, List<String>>, List<String>> {
            val domainToGuidMap = mutableMapOf<String, MutableList<String>>()
            val listOfGuid = mutableListOf<String>()
            for (entity in list) {
                domainToGuidMap
                    .getOrPut(entity.domain) { mutableListOf() }
                    .add(entity.guid)
                listOfGuid.add(entity.guid)
            }
            return Pair(domainToGuidMap, listOfGuid)
        }
    }

    override fun getLastViewedEntities(accountId: Long): List<SimpleEntity> =
        manager.getLastViewedEntities(accountId)

    @Suppress("TooGenericExceptionCaught")
    override suspend fun addEntitiesToLastViewed(): Result<Boolean> {
        try {
            // Without a token this throws into the catch below, so the caller gets a logged
            // failure instead of an exception.
            val token = accountProvider.getCurrentToken() ?: throw IllegalStateException("No signed-in user")
            val currentUser = accountProvider.getCurrentUserAndAccountId()
            val alreadyAddedEntities = manager.getCacheLastViewedEntities(currentUser.accountId)
            val listSimpleEntity = manager.getLastViewedEntities(currentUser.accountId)
            // Matches on guid alone, so a cached entity counts as added even if its other fields
            // changed; the check scans the cache once per entity.
            val unaddedPairs = listSimpleEntity.filter { current -> alreadyAddedEntities.none { it.guid == current.guid } }
            val listOfGuids = unaddedPairs.map { it.guid }
            // With nothing new, no request is made and the cache is left as it is; an empty
            // last-viewed list also lands here.
            if (listOfGuids.isEmpty()) {
                return Result.success(true)
            }
            // Groups the full list, not just the new entities, so both requests cover every
            // last-viewed guid.
            val groupByDomain = groupGuidsByDomain(listSimpleEntity)
            when (
                val result = entitiesQuery.getHttpResult(
                    accessToken = token.access_token,
                    tokenType = token.tokenType.name,
                    isStaging = currentUser.environment.isStaging,
                    regionCode = currentUser.regionCode,
                    capability = ProductFeatures.EXPLORER,
                    entityTypeToGuids = groupByDomain.first,
                )
            ) {
                is HttpResult.Error -> return Result.failure(result.throwable)
                is HttpResult.Success -> {
                    // The lookup's returned data goes in as lastViewedGuids, next to the same
                    // domain grouping and flat guid list.
                    val addResult = addEntityQuery.getHttpResult(
                        accessToken = token.access_token,
                        tokenType = token.tokenType.name,
                        isStaging = currentUser.environment.isStaging,
                        regionCode = currentUser.regionCode,
                        userId = currentUser.userId,
                        capability = ProductFeatures.EXPLORER,
                        entityTypeToGuids = groupByDomain.first,
                        allGuids = groupByDomain.second,
                        lastViewedGuids = result.data,
                    )
                    // A successful add needs no further handling here; only an error skips the
                    // cache update.
                    if (addResult is HttpResult.Error) return Result.failure(addResult.throwable)
                }
            }
            // The cache is only rewritten after the entity lookup and the add succeed, so a failed
            // request leaves the same entities pending for the next call.
            manager.setupWithCacheLastViewedEntities(listSimpleEntity)
            return Result.success(true)
        } catch (throwable: Exception) {
            NRLogger.logError(TAG, throwable)
            return Result.failure(throwable)
        }
    }
}
