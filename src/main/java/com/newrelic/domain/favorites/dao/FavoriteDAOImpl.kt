package com.newrelic.domain.favorites.dao

import app.features.ProductFeatures
import favorites.FavoriteDAO
import logindao.LoginDao
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.favorites.FavoriteGuid
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.data.favorite.query.FavoritesAddQuery
import com.newrelic.data.favorite.query.FavoritesRemoveQuery
import com.newrelic.domain.login.dao.LoginDAOImpl
import com.newrelic.network.http.HttpResult

/**
 * Maps the favorites add and remove queries and the user lookup to Result values. Exceptions
 * thrown inside each call are returned as failures rather than rethrown.
 */
class FavoriteDAOImpl(
    private val addQuery: FavoritesAddQuery,
    private val removeQuery: FavoritesRemoveQuery,
    private val loginDao: LoginDao,
) : FavoriteDAO {

    override suspend fun mutateFavorite(
        userGuid: String,
        entityGuid: String,
        accountId: Long,
        isEnabled: Boolean,
        graphqlDomain: String,
        favLimit: Long,
        action: FavoritesManager.FavoriteAction,
        baseType: String,
        productFeatures: ProductFeatures
    ): Result<Boolean> =
        try {
            // The when covers every FavoriteAction, so adding a new action breaks compilation
            // until it is handled here.
            when (action) {
                FavoritesManager.FavoriteAction.ADD_FAVORITE -> addFavorite(
                    userGuid,
                    entityGuid,
                    accountId,
                    isEnabled,
                    graphqlDomain,
                    favLimit,
                    baseType,
                    productFeatures
                )
                FavoritesManager.FavoriteAction.REMOVE_FAVORITE -> removeFavorite(
                    userGuid,
                    entityGuid,
                    accountId,
                    isEnabled,
                    graphqlDomain,
                    favLimit,
                    baseType,
                    productFeatures
                )
            }
        } catch (e: Exception) {
            NRLogger.logError(this.TAG, e)
            Result.failure(e)
        }

    override suspend fun addFavorite(
        userGuid: String,
        entityGuid: String,
        accountId: Long,
        isEnabled: Boolean,
        graphqlDomain: String,
        favLimit: Long,
        baseType: String,
        productFeatures: ProductFeatures
    ): Result<Boolean> =
        try {

            // An HttpResult.Error is returned as a failure without logging. Only thrown exceptions
            // reach the catch below and are logged.
            when (
                val result = addQuery.getHttpResult(
                    userGuid,
                    entityGuid,
                    accountId,
                    isEnabled,
                    graphqlDomain,
                    favLimit,
                    baseType,
                    productFeatures
                )
            ) {
                is HttpResult.Success -> Result.success(result.data)
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (e: Exception) {
            NRLogger.logError(this.TAG, e)
            Result.failure(e)
        }

    override suspend fun removeFavorite(
        userGuid: String,
        entityGuid: String,
        accountId: Long,
        isEnabled: Boolean,
        graphqlDomain: String,
        favLimit: Long,
        baseType: String,
        productFeatures: ProductFeatures
    ): Result<Boolean> =
        try {
            when (val result = removeQuery.getHttpResult(
                userGuid,
                entityGuid,
                accountId,
                isEnabled,
                graphqlDomain,
                favLimit,
                baseType,
                productFeatures
            )) {
                is HttpResult.Success -> Result.success(result.data)
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (e: Exception) {
            NRLogger.logError(this.TAG, e)
            Result.failure(e)
        }

    /**
     * Refresh favorites by fetching the current user with token
     * @return Result containing list of FavoriteGuid objects, or error
     */
    override suspend fun refreshFavoritesForCurrentUser(
        currentUserGuid : String,
        accountToken: String,
        username: String,
        isEuRegion: Boolean,
        isStaging: Boolean,
    ): Result<List<FavoriteGuid>> =
        try {
            // getUserWithToken is called on LoginDAOImpl, so the cast is required. Any other
            // LoginDao implementation throws ClassCastException here, which comes back as a
            // failure.
            val userResult = (loginDao as LoginDAOImpl).getUserWithToken(
                currentUserGuid,
                accountToken,
                username,
                isEuRegion,
                isStaging
            )
            // A failed user lookup is reduced to null here. The method then returns success with
            // an empty list, so callers cannot tell it apart from a user with no favorites.
            val user = userResult.getOrNull()
            // Return successfully parsed favorites (may be empty list)
            Result.success(user?.favorites?.toList() ?: emptyList())
        } catch (e: Exception) {
            // Unlike the other methods, this path returns the failure without logging it.
            Result.failure(e)
        }
}
