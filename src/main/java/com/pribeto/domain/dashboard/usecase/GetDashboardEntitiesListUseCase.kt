/*
 * Loads a page of dashboard entities and flags those the user has marked as favorites. Favorites
 * are fetched first, then the entity page. Each favorite id is Base64-decoded and split on "|",
 * and it is kept only when its second and third parts are VIZ and DASHBOARD. For example, a
 * decoded "12|VIZ|DASHBOARD|x" splits into four parts and is kept, while "12|APM|APPLICATION" is
 * not. The kept ids are stored still encoded and compared with each entity's guid.
 */
package com.pribeto.domain.dashboard.usecase

import android.util.Base64
import com.pribeto.basemodels.dashboard.SortDirection
import com.pribeto.basemodels.favorite.EntityResults
import com.pribeto.domain.entity.favorites.GetFavoriteGuidsUseCase
import domain.DashboardRepository

class GetDashboardEntitiesListUseCase(
    private val repository: DashboardRepository,
    private val favoritesRepository: GetFavoriteGuidsUseCase
) {

    suspend fun getEntities(
        limit: Int,
        entityLoadingMode: SortDirection,
        entityCursor: String?,
        searchQuery: String
    ): Result<EntityResults> {
        // If fetching favorites fails, the entities are still returned, with no entity marked as a
        // favorite.
        val dashboardResults = favoritesRepository()
        val favoriteGuids = mutableListOf<String>()
        val response = repository.getDashboardEntities(
            limit, entityLoadingMode, searchQuery, entityCursor, null
        )
        if (dashboardResults.isSuccess) {
            for (item in dashboardResults.getOrThrow().data.currentUser.nerdStoreCollection) {
                try {
                    val decodedBytes = Base64.decode(item.id, Base64.DEFAULT)
                    val decodedString = String(decodedBytes, Charsets.UTF_8)
                    val components = decodedString.split("|")
                    if (components.size >= 3 && components[1] == "VIZ" && components[2] == "DASHBOARD") {
                        favoriteGuids.add(item.id)
                    }
                } catch (e: IllegalArgumentException) {
                    // One id that is not valid Base64 fails the whole call, and the entity
                    // response that was already fetched is discarded.
                    return Result.failure(Exception("Unknown error"))
                }
            }
        }
        return response.markFavorites(favoriteGuids)
    }

    private fun Result<EntityResults?>.markFavorites(favoritesList: List<String>): Result<EntityResults> {
        // A successful but null result becomes a failure. A null entity list becomes an empty one.
        // A failure is passed through unchanged.
        return fold(onSuccess = {
            Result.success(
                it?.copy(
                    entities = it.entities?.map {
                        it.copy(isFavorite = favoritesList.contains(it.guid))
                    } ?: emptyList()
                ) ?: return Result.failure(Exception("Dashboard entities are null"))
            )
        }, onFailure = {
            Result.failure(it)
        })
    }
}
