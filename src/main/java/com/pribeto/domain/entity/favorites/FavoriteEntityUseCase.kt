/*
 * Adds or removes one entity GUID in the current user's favorites, using the user id read once
 * from preferences; the kind fixed at construction picks which repository call runs.
 */
package com.pribeto.domain.entity.favorites

import kotlinx.coroutines.flow.first
import prefs.store.PreferencesStore
import repository.FavoriteEntityRepository

class FavoriteEntityUseCase(
    private val repository: FavoriteEntityRepository,
    private val preferences: PreferencesStore,
    val kind: Int
) {
    suspend operator fun invoke(favoriteEntityId: String): Result<Unit> {
        val userId = preferences.source.getUserIdFlow().first()

        if (userId == -1L) {
            return Result.failure(Throwable("User id is empty"))
        }

        val userIdStr = userId.toString()

        // kind 0 adds the entity to the favorites, any other kind removes it
        val result = when (kind) {
            0 -> {
                repository.addGuidToFavorites(id = userIdStr, guid = favoriteEntityId)
            }
            else -> {
                repository.removeGuidFromFavorites(id = userIdStr, guid = favoriteEntityId)
            }
        }

        // Keeps any repository failure as it is and replaces a success value with Unit.
        return result.map { }
    }
}
