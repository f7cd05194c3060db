package com.pribeto.basemodels.favorite

import com.newrelic.data.favorite.query.FavoritesRemoveQuery.Response.Data.NerdStoreDeleteDocument

/**
 * nerdStoreWriteDocument (the add reply) and nerdStoreDeleteDocument (the remove reply) are null
 * unless a value is given.
 */
data class NerdStoreData(
    val nerdStoreWriteDocument: String? = null,
    val nerdStoreDeleteDocument: NerdStoreDeleteDocument? = null
)
