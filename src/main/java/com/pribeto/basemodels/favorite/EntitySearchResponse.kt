/*
 * Wraps one required DataActor value under the data property.
 */
package com.pribeto.basemodels.favorite

data class EntitySearchResponse(
    val data: DataActor
)
