package com.pribeto.basemodels.favorite

/**
 * nerdStoreWriteDocument (the add reply) and nerdStoreDeleteDocument (the remove reply) are null
 * unless a value is given.
 */
data class NerdStoreData(
    val nerdStoreWriteDocument: String? = null,
    val nerdStoreDeleteDocument: NerdStoreDeleteDocument? = null
)

data class NerdStoreDeleteDocument(val deleted: Int? = null)
