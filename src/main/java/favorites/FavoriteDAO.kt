package favorites

import app.features.ProductFeatures
import com.newrelic.core.favorites.FavoriteGuid
import com.newrelic.core.favorites.FavoritesManager

/**
 * The user's favourite entities on the server: a favourite is a document in the user's
 * nerdstore collection, written or deleted with the user's token.
 */
interface FavoriteDAO {

    /**
     * Adds or removes [entityGuid] as [action] says; the result is true when the server made the
     * change.
     */
    suspend fun mutateFavorite(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
        userId: Long,
        action: FavoritesManager.FavoriteAction,
        entityGuid: String,
        capability: ProductFeatures,
    ): Result<Boolean>

    suspend fun addFavorite(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
        userId: Long,
        entityGuid: String,
        capability: ProductFeatures,
    ): Result<Boolean>

    suspend fun removeFavorite(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
        userId: Long,
        entityGuid: String,
        capability: ProductFeatures,
    ): Result<Boolean>

    /**
     * Reads the current user again and returns the favourites stored with it.
     */
    suspend fun refreshFavoritesForCurrentUser(
        accessToken: String,
        refreshToken: String,
        tokenType: String,
        isStaging: Boolean,
        isEU: Boolean,
    ): Result<List<FavoriteGuid>>
}
