/*
 * Groups a query, a title and a unit, all required non-null strings.
 */
package com.pribeto.basemodels.favorite

data class Metric(
    val query: String,
    val title: String,
    val unit: String
)
