/*
 * Returns the repository's favorite GUID Result unchanged, success or failure, with no filtering
 * or mapping added.
 */
package com.pribeto.domain.entity.favorites

import com.pribeto.basemodels.favorite.FavoritesResponse
import repository.FavoriteEntityRepository

class GetFavoriteGuidsUseCase(
    private val repository: FavoriteEntityRepository
) {
    suspend operator fun invoke(): Result<FavoritesResponse> {
        return repository.getFavoritesGuids()
    }
}
