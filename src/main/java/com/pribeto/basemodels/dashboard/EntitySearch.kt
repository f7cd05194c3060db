/*
 * Pairs optional entity results with an optional count, both null by default.
 */
package com.pribeto.basemodels.dashboard

import com.pribeto.basemodels.favorite.EntityResults

data class EntitySearch(
    val results: EntityResults? = null,
    val count: Int? = null
)
