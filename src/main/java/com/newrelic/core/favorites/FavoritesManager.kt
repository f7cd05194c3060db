package com.newrelic.core.favorites

import androidx.annotation.Keep
import entity.EntityItem
import app.features.ProductFeatures
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.squareup.moshi.JsonClass
import kotlin.Result
import favorites.FavoriteChangeEvent
import kotlinx.coroutines.flow.Flow

/**
 * Interface for interacting with the users' favorite entities
 */
@Keep
interface FavoritesManager {
    /**
     * Toggles the provided [guid] from being favorite
     */
    suspend fun toggleFavorite(
        guid: String,
        capability: ProductFeatures,
        accessToken: String,
        tokenType: String,
        userId: Long,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
    ): Boolean

    /**
     * Checks the current status of the provided [guid], returns true if it is a favorite, false otherwise
     */
    fun isFavorite(guid: String): Boolean

    /**
     * Checks the current status of the provided [entity], returns true if it is a favorite, false otherwise
     */
    fun isFavorite(entity: EntityItem): Boolean

    /**
     * Refreshes favorites for the current user
     */
    suspend fun refreshFavoritesForCurrentUser(
        accessToken: String,
        refreshToken: String,
        tokenType: String,
        isStaging: Boolean,
        isEU: Boolean,
    ): Result<Boolean>

    fun setFavoritesForCurrentUser(userFavorites: List<FavoriteGuid>?)

    /**
     * Takes the new state as a flag instead of flipping the current one.
     */
    fun updateFavoriteInCache(
        guid: String,
        isFavorite: Boolean,
    )

    fun getFavoriteGuidsFor(accountIds: List<Long>): List<String>

    fun getFavoriteGuidsFor(
        accountIds: List<Long>?,
        domain: GuidDomain,
        type: GuidType,
    ): List<String>

    fun getFavoriteChanges(): Flow<FavoriteChangeEvent>

    @Keep
    enum class FavoriteAction(val label: String) {
        /**
         * Adding uses "FavoriteEntity" and removing uses "UnfavoriteEntity"; both strings must
         * stay as they are.
         */
        ADD_FAVORITE("FavoriteEntity"),
        REMOVE_FAVORITE("UnfavoriteEntity"),
    }

    /**
     * The generated adapter takes its JSON keys "guid" and "label" from these property names, so
     * renaming a property changes the stored format.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class FavoriteAppShortcut(
        val guid: String,
        val label: String,
    )
}
