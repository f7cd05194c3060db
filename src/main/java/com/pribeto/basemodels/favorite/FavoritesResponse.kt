/*
 * Top of the chain FavoritesData, then FavoritesCurrentUser, then NerdStoreCollectionItem ids.
 */
package com.pribeto.basemodels.favorite

data class FavoritesResponse(
    val data: FavoritesData
)
