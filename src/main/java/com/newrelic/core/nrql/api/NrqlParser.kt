/*
 * Splits a NRQL string into clauses by finding known keywords as whole words and cutting the text
 * from each keyword to the next. getQueryComponents builds a map from keyword to clause text, with
 * the keyword included. getOperands reads one entry from that map and splits it on commas.
 */
package com.newrelic.core.nrql.api

import kotlin.math.max

object NrqlParser {
    private val queryComponentKeywords = listOf(
        "SELECT",
        "FROM",
        "SHOW EVENT TYPES",
        "WHERE",
        "AS",
        "FACET CASES",
        "FACET",
        "LIMIT",
        "OFFSET",
        "ORDER BY",
        "SINCE",
        "UNTIL",
        "WITH TIMEZONE",
        "WITH METRIC_FORMAT",
        "COMPARE WITH",
        "SLIDE BY",
        "TIMESERIES",
        "EXTRAPOLATE"
    )

    /**
     * The keyword must match a list entry exactly, because the map keys use that spelling. For
     * example, FROM on "SELECT x FROM A, B SINCE 1 day ago" gives [A, B]. A keyword that is not
     * found gives an empty list, and commas inside function calls also split operands.
     */
    fun getOperands(nrql: String, keyword: String): List<String> {
        val keywordPart = getQueryComponents(nrql)[keyword]?.substring(keyword.length) ?: return emptyList()
        return keywordPart.split(",").map { it.trim() }
    }

    fun getQueryComponents(nrql: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val foundKeywordIndexes = ArrayList<Pair<String, Int>>()
        queryComponentKeywords.forEach { keyword ->
            var startIndex = 0
            while (startIndex >= 0) {
                // A keyword counts as a whole word followed by a space or the query end, ignoring
                // case. The search resumes past each match, so repeats are all collected.
                startIndex = nrql.indexOf(keyword, max(startIndex, 0), ignoreCase = true)
                if (startIndex != -1) {
                    val end = startIndex + keyword.length
                    val startsWord = startIndex == 0 || !(nrql[startIndex - 1].isLetterOrDigit() || nrql[startIndex - 1] == '_')
                    if (startsWord && (end == nrql.length || nrql[end] == ' ')) foundKeywordIndexes.add(Pair(keyword, startIndex))
                    startIndex += keyword.length
                }
            }
        }

        // The sort keeps keyword-list order when positions are equal. So FACET CASES comes just
        // before FACET at the same index, gets an empty slice, and is later dropped, which leaves
        // FACET holding the whole FACET CASES text. If a keyword repeats, only its last clause is
        // kept in the map.
        val sortedKeywordIndexes = foundKeywordIndexes.sortedWith { a, b -> compareValuesBy(a, b, { it.second }) }
        sortedKeywordIndexes.forEachIndexed { count, foundKeyword ->
            val nextKeywordIndex = count + 1
            val nextKeywordPosition = if (count < sortedKeywordIndexes.size - 1) sortedKeywordIndexes[nextKeywordIndex].second else null
            val keywordPart = if (nextKeywordPosition != null) nrql.substring(foundKeyword.second, nextKeywordPosition) else nrql.substring(foundKeyword.second)
            map[foundKeyword.first] = keywordPart.trim().trim()
        }

        return map.filterKeys { it != "FACET CASES" }
    }
}
