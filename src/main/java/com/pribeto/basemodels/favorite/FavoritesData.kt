/*
 * Nests one required FavoritesCurrentUser, and FavoritesResponse wraps this under data.
 */
package com.pribeto.basemodels.favorite

data class FavoritesData(
    val currentUser: FavoritesCurrentUser
)
