package nrql

import com.newrelic.common.date.NRTime

/**
 * Joins values into an IN list, e.g. ("x", ["a", "b"]) gives "x IN ('a', 'b')".
 */
fun inClause(s: String, list: List<String>): String =
    list.joinToString(separator = "', '", prefix = "$s IN ('", postfix = "')")
// Drops the SINCE keyword from the clause, keeping the time range
fun sinceClause(time: NRTime?): String =
    (time ?: NRTime())
        .getNrqlSinceFromClause()
        .replace(" SINCE ", " ")
