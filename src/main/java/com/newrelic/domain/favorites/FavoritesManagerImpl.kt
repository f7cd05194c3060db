/*
 * Keeps an in-memory map of the current user's favorite entities, keyed by guid, and answers
 * favorite lookups and guid-list queries from it. A refresh loads the whole list from the data
 * source and swaps in a new map. A toggle first asks the data source to mutate the favorite on an
 * IO scope. Only when that succeeds does it edit the map and emit a change event to collectors of
 * getFavoriteChanges. updateFavoriteInCache edits the map directly, with no remote call and no
 * event.
 */
package com.newrelic.domain.favorites

import com.newrelic.analytics.insights.InsightsService
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.favorites.FavoriteEntity
import com.newrelic.core.favorites.FavoriteGuid
import com.newrelic.core.favorites.FavoritesManager
import favorites.FavoriteDAO
import entity.EntityItem
import favorites.FavoriteChangeEvent
import app.features.ProductFeatures
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FavoritesManagerImpl(
    private val dataSource: FavoriteDAO,
    private val insightsService: InsightsService
) : FavoritesManager {

    /**
     * SupervisorJob keeps a failed sync child from cancelling the scope, so later toggles can
     * still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Volatile because a refresh replaces the map reference instead of clearing it, and readers on
     * other threads must see the new reference.
     */
    @Volatile
    private var favoritesByGuid: ConcurrentHashMap<String, FavoriteEntity> = ConcurrentHashMap()

    // Recent change events are replayed so that collectors subscribing later still receive them.
    private val changeEvents = MutableSharedFlow<FavoriteChangeEvent>(
        replay = 10,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val favoriteChangesFlow = changeEvents.asSharedFlow()

    override suspend fun refreshFavoritesForCurrentUser(
        accessToken: String,
        refreshToken: String,
        tokenType: String,
        isStaging: Boolean,
        isEU: Boolean,
    ): Result<Boolean> = try {
        // A failed Result from the data source becomes null here, so the method returns
        // success(false) and leaves the cache unchanged; only an exception thrown by the call
        // becomes a failure.
        val freshList = dataSource.refreshFavoritesForCurrentUser(accessToken, refreshToken, tokenType, isStaging, isEU).getOrNull()
        freshList?.let { setFavoritesForCurrentUser(it) }
        Result.success(freshList != null)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override fun setFavoritesForCurrentUser(list: List<FavoriteGuid>?) {
        val newMap = ConcurrentHashMap<String, FavoriteEntity>()
        // A null list produces an empty map, which clears every favorite. Null elements are
        // skipped, and if two guids repeat, the later entity overwrites the earlier one.
        list?.filterNotNull()?.forEach {
            val entity = FavoriteEntity.fromGuid(it)
            newMap[entity.guid] = entity
        }
        favoritesByGuid = newMap
    }

    override fun isFavorite(entityItem: EntityItem): Boolean =
        favoritesByGuid.containsKey(entityItem.guid)

    override fun isFavorite(guid: String): Boolean =
        favoritesByGuid.containsKey(guid)

    override fun getFavoriteGuidsFor(accountIdList: List<Long>): List<String> =
        favoritesByGuid.values
            .filter {
                // Key transactions are always excluded. An empty account list means no account
                // filter; for example, with accounts [1], a favorite on account 2 is dropped.
                val isNotKeyTxn = it.type != GuidType.KEY_TXN
                if (accountIdList.isEmpty()) isNotKeyTxn else (accountIdList.contains(it.accountId) && isNotKeyTxn)
            }
            .map { it.guid }

    override suspend fun toggleFavorite(
        guid: String,
        capability: ProductFeatures,
        accessToken: String,
        tokenType: String,
        userId: Long,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
    ): Boolean {
        val entity = FavoriteEntity.fromGuid(FavoriteGuid(guid))
        // The action is chosen from the cache as it is at call time, so a stale cache sends the
        // opposite mutation.
        val action = if (favoritesByGuid.containsKey(entity.guid)) {
            FavoritesManager.FavoriteAction.REMOVE_FAVORITE
        } else {
            FavoritesManager.FavoriteAction.ADD_FAVORITE
        }

        // async followed by an immediate await runs the sync on the IO dispatcher while the caller
        // suspends until it finishes.
        val success = scope.async {
            syncFavorites(action, entity, capability, accessToken, tokenType, userId, accountId, isStaging, regionCode)
        }.await()

        if (success) {
            val isFavorite = action == FavoritesManager.FavoriteAction.ADD_FAVORITE
            if (isFavorite) {
                favoritesByGuid[entity.guid] = entity
            } else {
                favoritesByGuid.remove(entity.guid)
            }
            // With DROP_OLDEST overflow, tryEmit never suspends and does not fail; when the buffer
            // is full, the oldest buffered event is discarded.
            changeEvents.tryEmit(FavoriteChangeEvent(guid = guid, isFavorite = isFavorite))
        }
        return success
    }
    private suspend fun syncFavorites(
        favoriteAction: FavoritesManager.FavoriteAction,
        favoriteEntity: FavoriteEntity,
        capability: ProductFeatures,
        accessToken: String,
        tokenType: String,
        userId: Long,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
    ): Boolean =
        dataSource.mutateFavorite(
            accessToken,
            tokenType,
            accountId,
            isStaging,
            regionCode,
            userId,
            favoriteAction,
            favoriteEntity.guid,
            capability
        ).getOrNull() ?: false

    override fun getFavoriteChanges(): Flow<FavoriteChangeEvent> = favoriteChangesFlow

    override fun getFavoriteGuidsFor(accounts: List<Long>?, domain: GuidDomain, type: GuidType): List<String> {
        // Unlike the other overload, a null account list returns an empty list, while an empty
        // list matches every account before the domain and type filter.
        return accounts?.let { accountList ->
            val favorites = favoritesByGuid.values.filter { favorite ->
                if (accountList.isEmpty()) {
                    true
                } else {
                    accountList.contains(favorite.accountId)
                }
            }
            val typedFavs = favorites.filter { it.domain == domain && it.type == type }

            typedFavs.map {
                it.guid
            }
        }.orEmpty()
    }

    /**
     * Only changes the local map: nothing is sent to the data source and no change event is
     * emitted.
     */
    override fun updateFavoriteInCache(guid: String, isFavorite: Boolean) {
        val entity = FavoriteEntity.fromGuid(FavoriteGuid(guid))
        if (isFavorite) {
            favoritesByGuid[entity.guid] = entity
        } else {
            favoritesByGuid.remove(entity.guid)
        }
    }
}
