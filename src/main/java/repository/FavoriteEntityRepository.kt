package repository

import com.pribeto.basemodels.dashboard.SortDirection
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.basemodels.favorite.FavoritesResponse

/**
 * The user's favourite entities: their guids, adding and removing one, and the details of some.
 */
interface FavoriteEntityRepository {
    suspend fun getFavoritesGuids(): Result<FavoritesResponse>

    suspend fun addGuidToFavorites(id: String, guid: String): Result<Boolean>

    suspend fun removeGuidFromFavorites(id: String, guid: String): Result<Boolean>

    suspend fun getFavoritesDetails(guids: List<String>, direction: SortDirection): Result<List<Entity>?>
}
