/*
 * Builds NRQL query text from optional parts: toString appends each non-null clause in a fixed
 * order (SELECT, FROM, WITH METRIC_FORMAT, WHERE, FACET, TIMESERIES, SINCE, UNTIL, ORDER BY,
 * LIMIT, OFFSET), each with a trailing space, then trims the result. The where clause is the only
 * mutable field, changed in place through withWhere. Companion helpers build IN-list fragments and
 * a bare time-range fragment for use inside clause strings.
 */
package com.pribeto.basemodels.nrql

import com.pribeto.basemodels.common.NRTime
import com.pribeto.basemodels.common.flatten

/**
 * NRQL query model; [toString] renders the query text.
 */
class Nrql(
    val select: String = "*",
    val fromTables: List<String>,
    var where: String? = null,
    val withMetricFormat: String? = null,
    val since: String? = null,
    val until: String? = null,
    val facet: List<String>? = null,
    val customFacet: (() -> Any)? = null,
    val limit: String? = null,
    val offset: String? = null,
    val orderBy: String? = null,
    val timeseries: Boolean = false
) {
    override fun toString(): String {
        val stringBuilder = StringBuilder()

        // The select text has its indent trimmed and is passed through flatten before being
        // prefixed with SELECT.
        select.run { this.trimIndent().flatten() }.run {
            "SELECT $this "
        }.run {
            stringBuilder.append(this)
        }

        "FROM ${fromTables.joinToString(", ")} ".run {
            stringBuilder.append(this)
        }

        withMetricFormat?.run {
            " WITH METRIC_FORMAT '$this' ".run {
                stringBuilder.append(this)
            }
        }

        where?.run {
            "WHERE $this ".run {
                stringBuilder.append(this)
            }
        }

        // An empty facet list is skipped; names are backticked, so ["appName", "host"] gives
        // "FACET `appName`, `host` ".
        facet?.takeIf { it.isNotEmpty() }?.map { "`$it`" }?.joinToString(", ")?.run {
            "FACET $this ".run { stringBuilder.append(this) }
        }

        // The lambda runs on every toString call, and its result is inserted without backticks.
        customFacet?.run {
            "FACET ${invoke()} ".run {
                stringBuilder.append(this)
            }
        }

        if (timeseries)
            stringBuilder.append("TIMESERIES ")

        since?.run {
            "SINCE $this ".run {
                stringBuilder.append(this)
            }
        }

        until?.run {
            "UNTIL $this ".run {
                stringBuilder.append(this)
            }
        }

        orderBy?.run {
            "ORDER BY $this ".run {
                stringBuilder.append(this)
            }
        }

        limit?.run {
            "LIMIT $this ".run {
                stringBuilder.append(this)
            }
        }

        offset?.run {
            "OFFSET $this ".run {
                stringBuilder.append(this)
            }
        }

        // The trim drops the trailing space left by the last appended clause.
        return stringBuilder.toString().trim()
    }

    /**
     * Mutates this instance rather than copying, so every holder of the reference sees the new
     * clause.
     */
    fun withWhere(where: String?): Nrql {
        this.where = where
        return this
    }

    companion object {
        val MAX_LIMIT = 2000

        /**
         * Wraps each id in quotes, so ("accountId", [1, 2]) gives "accountId IN ('1', '2')".
         */
        fun accountIdInString(attributeName: String, accountIds: List<Long>): String {
            return accountIds.joinToString(prefix = "$attributeName IN ('", separator = "', '", postfix = "')")
        }

        fun entityGuidsInString(attributeName: String, values: List<Any>): String {
            return values.joinToString(prefix = "$attributeName IN ('", separator = "', '", postfix = "')")
        }

        /**
         * A null time falls back to a default NRTime, and " SINCE " is replaced with a single
         * space so the range can be embedded elsewhere.
         */
        fun getSinceClause(time: NRTime?): String {
            return (time ?: NRTime()).getNrqlSinceFromClause().replace(" SINCE ", " ")
        }
    }
}
