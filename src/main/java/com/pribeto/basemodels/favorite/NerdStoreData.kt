package com.pribeto.basemodels.favorite

/**
 * nerdStoreWriteDocument is null unless a value is given.
 */
data class NerdStoreData(
    val nerdStoreWriteDocument: String? = null
)
