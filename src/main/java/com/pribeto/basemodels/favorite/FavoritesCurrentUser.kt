/*
 * Holds a non-null list of NerdStoreCollectionItem entries, each carrying one id.
 */
package com.pribeto.basemodels.favorite

data class FavoritesCurrentUser(
    val nerdStoreCollection: List<NerdStoreCollectionItem>
)
