/*
 * Pairs optional results with an optional count, both defaulting to null.
 */
package com.pribeto.basemodels.favorite

data class EntitySearch(
    val results: EntityResults? = null,
    val count: Int? = null
)
