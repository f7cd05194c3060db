/*
 * Carries one required string id, and FavoritesCurrentUser holds a list of these.
 */
package com.pribeto.basemodels.favorite

data class NerdStoreCollectionItem(
    val id: String
)
