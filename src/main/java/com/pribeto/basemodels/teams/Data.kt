/*
 * Wraps an optional Actor and sits under RelationshipsResponse.data, defaulting null.
 */
package com.pribeto.basemodels.teams

data class Data(
    val actor: Actor? = null
)
