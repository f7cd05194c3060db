/*
 * Groups an optional list of entities with an optional nextCursor and totalCount.
 */
package com.pribeto.basemodels.favorite

import androidx.annotation.Keep

@Keep
data class EntityResults(val entities: List<Entity>? = null,
                         val nextCursor: String? = null,
                         val totalCount: Int? = null)
