/*
 * Holds a required list of Metric entries, each with query, title and unit.
 */
package com.pribeto.basemodels.favorite

data class GoldenMetrics(
    val metrics: List<Metric>
)
