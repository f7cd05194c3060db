/*
 * Turns favorite add and remove requests, and favorites refreshes, into Kotlin Result values for
 * callers. mutateFavorite picks addFavorite or removeFavorite from the action. Each of those
 * passes its arguments unchanged to its query object. It then maps HttpResult.Success to a success
 * holding the reply data, and HttpResult.Error to a failure holding its throwable. A refresh goes
 * through the login DAO instead: it loads the user with the given tokens and returns that user's
 * favorites as a list. Exceptions thrown along these paths come back as failures rather than
 * propagating.
 */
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
import com.newrelic.network.http.HttpResult

class FavoriteDAOImpl(
    private val addQuery: FavoritesAddQuery,
    private val removeQuery: FavoritesRemoveQuery,
    private val loginDao: LoginDao,
) : FavoriteDAO {

    override suspend fun mutateFavorite(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
        userId: Long,
        action: FavoritesManager.FavoriteAction,
        entityGuid: String,
        capability: ProductFeatures
    ): Result<Boolean> =
        try {
            // Because this when is used as an expression, it must cover every FavoriteAction
            // value, so it has no else branch.
            when (action) {
                FavoritesManager.FavoriteAction.ADD_FAVORITE -> addFavorite(
                    accessToken,
                    tokenType,
                    accountId,
                    isStaging,
                    regionCode,
                    userId,
                    entityGuid,
                    capability
                )
                FavoritesManager.FavoriteAction.REMOVE_FAVORITE -> removeFavorite(
                    accessToken,
                    tokenType,
                    accountId,
                    isStaging,
                    regionCode,
                    userId,
                    entityGuid,
                    capability
                )
            }
        } catch (e: Exception) {
            // Both branches return a Result and catch their own exceptions, so only what escapes
            // them reaches here. It is logged under this class's TAG and wrapped the same way, so
            // callers always get a Result.
            NRLogger.logError(this.TAG, e)
            Result.failure(e)
        }

    override suspend fun addFavorite(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
        userId: Long,
        entityGuid: String,
        capability: ProductFeatures
    ): Result<Boolean> =
        try {

            // The query reply is mapped one to one: Success data becomes the success value, and
            // the Error throwable becomes the failure cause.
            when (
                val result = addQuery.getHttpResult(
                    accessToken,
                    tokenType,
                    accountId,
                    isStaging,
                    regionCode,
                    userId,
                    entityGuid,
                    capability
                )
            ) {
                is HttpResult.Success -> Result.success(result.data)
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (e: Exception) {
            // Exceptions thrown by the query itself, rather than reported as HttpResult.Error, are
            // logged and turned into a failure here.
            NRLogger.logError(this.TAG, e)
            Result.failure(e)
        }

    override suspend fun removeFavorite(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
        userId: Long,
        entityGuid: String,
        capability: ProductFeatures
    ): Result<Boolean> =
        try {
            when (val result = removeQuery.getHttpResult(
                accessToken,
                tokenType,
                accountId,
                isStaging,
                regionCode,
                userId,
                entityGuid,
                capability
            )) {
                // A reply without the deleted count reads as not removed.
                is HttpResult.Success -> Result.success(result.data ?: false)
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
        accessToken: String,
        refreshToken: String,
        tokenType: String,
        isStaging: Boolean,
        isEU: Boolean,
    ): Result<List<FavoriteGuid>> =
        try {
            // The lookup already returns a Result, so its failure is passed on rather than thrown.
            // For example, a successful lookup whose user has null favorites yields
            // Result.success(emptyList()), while a failed lookup yields a failure with that
            // lookup's exception.
            val userResult = loginDao.getUserWithToken(
                accessToken,
                refreshToken,
                tokenType,
                isStaging,
                isEU
            )
            // A failed user lookup is returned as a failure, so callers can tell it apart from a
            // user with no favorites.
            val user = userResult.getOrNull()
            // Return successfully parsed favorites (may be empty list)
            userResult.exceptionOrNull()?.let { Result.failure<List<FavoriteGuid>>(it) }
                ?: Result.success(user?.favorites?.toList() ?: emptyList())
        } catch (e: Exception) {
            // Unlike the mutation methods, this path returns the exception without logging it.
            Result.failure(e)
        }
}
