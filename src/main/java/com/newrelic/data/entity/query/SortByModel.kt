/*
 * Holds one sort option's key, label and query, with unit defaulting to empty.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortByModel(
    val key: String,
    val label: String,
    val query: String,
    val unit: String = ""
)
