/*
 * Holds the parts of a NRQL query and builds one query string from them on each toString call.
 * SELECT and FROM are always written. Every other clause appears only when its value is set, or
 * for facet and timeseries when the list is non-empty or the flag is true. Clauses always come out
 * in the builder's fixed order, whatever order the arguments were given in.
 */
package com.newrelic.core.nrql.api

import com.newrelic.core.ext.flatten

class Nrql(private val select: String = "*", private val from: List<String>, private var where: String? = null, private val withMetricFormat: String? = null, private val since: String? = null, private val until: String? = null, private val facet: List<String>? = null, private val customFacet: (() -> String)? = null, private val limit: String? = null, private val offset: String? = null, private val orderBy: String? = null, private val timeseries: Boolean = false) {
    /**
     * Every clause ends in a space, and the final trim drops the last one. For example, from
     * ["A", "B"] gives "FROM A, B".
     */
    override fun toString(): String = buildString {
        append("SELECT ${select.trimIndent().flatten()} ")
        append("FROM ${from.joinToString(", ")} ")
        withMetricFormat?.run { append(" WITH METRIC_FORMAT '$this' ") }
        if (!facet.isNullOrEmpty()) {
            // Each facet name is wrapped in backticks, so [appName, host] gives FACET `appName`,
            // `host`.
            val list = facet.map { "`${it}`" }
            append("FACET ${list.joinToString(", ")} ")
        }
        // The lambda is called on every toString, so its text can differ between calls.
        customFacet?.run { append("FACET ${this()} ") }
        orderBy?.run { append("ORDER BY $this ") }
        limit?.run { append("LIMIT $this ") }
        offset?.run { append("OFFSET $this ") }
        where?.run { append("WHERE $this ") }
        since?.run { append("SINCE $this ") }
        until?.run { append("UNTIL $this ") }
        if (timeseries) {
            append("TIMESERIES ")
        }
    }.trim()

    companion object {
        const val MAX_LIMIT: Int = 2000
    }
}
