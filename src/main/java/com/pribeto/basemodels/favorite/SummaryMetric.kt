/*
 * Pairs a metric name and title with an optional Value, and every field defaults to null.
 */
package com.pribeto.basemodels.favorite

data class SummaryMetric(
    val name: String? = null,
    val title: String? = null,
    val value: Value? = null
) {
    override fun toString(): String {
        return "SummaryMetric(name=$name, title=$title, value=$value)"
    }
}
