package com.pribeto.domain.entity.dashboard

import android.util.Base64
import com.pribeto.basemodels.dashboard.SortDirection
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.domain.entity.favorites.GetFavoriteGuidsUseCase
import repository.FavoriteEntityRepository

/**
 * UseCase to retrieve favorite entity details filtered by
 * TYPE = "DASHBOARD".
 *
 * This use case performs the following steps:
 * 1. Fetches the full list of favorite GUIDs.
 * 2. Decodes each Base64 `id` and splits it by the `|` delimiter.
 * 3. Filters favorites where:
 *      - The split array size is >= 3
 *      - parts[1] == "VIZ"
 *      - parts[2] == "DASHBOARD"
 * 4. Calls the repository's `getFavoritesDetails()` to retrieve
 *    the detailed favorite information.
 * 5. Marks all returned items as `isFavorite = true`.
 */
class GetDashboardFavoritesDetailsUseCase(
    private val repository: FavoriteEntityRepository,
    private val favoriteGuidsUseCase: GetFavoriteGuidsUseCase
) {
    suspend operator fun invoke(
        direction: SortDirection
    ): Result<List<Entity>> {

        val favoritesGuidsResult = favoriteGuidsUseCase.invoke()

        if (favoritesGuidsResult.isFailure) {
            return Result.failure(Exception("Failed to retrieve favorite guids"))
        }

        val origins = favoritesGuidsResult.getOrThrow()

        val idsList = mutableListOf<String>()

        origins.data.currentUser.nerdStoreCollection.forEach { it ->
            try {
                val decodedData = Base64.decode(it.id, Base64.DEFAULT)
                val decodedString = String(decodedData, Charsets.UTF_8)
                val parts = decodedString.split("|")
                // Only the second and third fields are checked, so the first may be anything and
                // extra fields are allowed: "a|VIZ|DASHBOARD|x" matches, while "a|VIZ" is skipped.
                if (parts.size >= 3 && parts[1] == "VIZ" && parts[2] == "DASHBOARD") {
                    // The id is kept still encoded, since that is what the repository receives.
                    idsList.add(it.id)
                }
            } catch (_: IllegalArgumentException) {
                // This returns from invoke, not just the lambda, so one malformed id fails the
                // whole call.
                return Result.failure(Exception("Invalid Base64 Data"))
            }
        }

        if (idsList.isEmpty()) {
            // With no dashboard favorites, the repository is never called.
            return Result.success(listOf())
        }

        val result = repository.getFavoritesDetails(idsList, direction)

        return result.fold(
            onSuccess = { reports ->
                if (reports?.isNotEmpty() == true) {
                    // Every item was requested by favorite id, so each one is marked favorite.
                    Result.success(reports.map { it.copy(isFavorite = true) })
                } else {
                    // Return an empty list on a successful request that returned no data
                    Result.success(emptyList())
                }
            },
            onFailure = { exception ->
                Result.failure(exception)
            }
        )
    }
}
