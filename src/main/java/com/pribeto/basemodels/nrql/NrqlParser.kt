package com.pribeto.basemodels.nrql

public object NrqlParser {

    private const val KEYWORD_FROM = "FROM"
    private const val KEYWORD_FACET = "FACET"

    // Must be checked before keyword FACET
    private const val KEYWORD_FACET_CASES = "FACET CASES"

    // Order of keywords matters: FACET CASES comes before FACET
    private val queryComponentKeywords = listOf(
        "SELECT",
        KEYWORD_FROM,
        "SHOW EVENT TYPES",
        "WHERE",
        "AS",
        KEYWORD_FACET_CASES,
        KEYWORD_FACET,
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

    fun getFacetOperands(nrql: String): List<String> = getOperands(nrql, KEYWORD_FACET)

    fun getFromOperands(nrql: String): List<String> = getOperands(nrql, KEYWORD_FROM)

    fun getOperands(nrql: String, keyword: String): List<String> {
        val queryComponents = getQueryComponents(nrql)
        val fromQueryComponent = queryComponents[keyword]
        if (fromQueryComponent != null) {
            // The component starts with the keyword as typed; dropping its length leaves the
            // operands, e.g. "FACET appName, host" gives ["appName", "host"].
            val operands = fromQueryComponent.substring(keyword.length).split(",")
            return operands.map { it.trim() }
        }
        // A query without the keyword yields an empty list rather than null.
        return emptyList()
    }

    /**
     * Returns the query components of the NRQL query, keyed by keyword, in the order in which they appear in the
     * query. Each value is the query text from the keyword up to the next keyword, trimmed. E.g.
     * the following NRQL query:
     *     SELECT * FROM Transaction
     * gives "SELECT" -> "SELECT *" and "FROM" -> "FROM Transaction".
     *
     * Notes:
     * - Keywords are matched case-insensitively and only as whole words followed by a whitespace or the query end.
     * - Order of keywords in queryComponentKeywords matters: "FACET CASES" (with whitespace) is checked BEFORE
     * "FACET".
     */
    public fun getQueryComponents(nrql: String): Map<String, String> {
        // Every occurrence of each keyword together with its position in the query
        val queryComponentPositions = mutableListOf<Pair<String, Int>>()
        // Loop to identify all query component positions
        queryComponentKeywords.forEach { keyword ->
            var cursor = 0
            do {
                // Search for the keyword; isKeywordAt accepts only whole keywords
                val seekKeyword = keyword
                cursor = nrql.indexOf(seekKeyword, startIndex = cursor.coerceAtLeast(0), ignoreCase = true)
                if (cursor != -1) {
                    if (isKeywordAt(nrql, keyword, cursor)) queryComponentPositions.add(Pair(keyword, cursor))
                    // Skip past this match so the next search finds a later occurrence; -1 ends
                    // the loop.
                    cursor += keyword.length
                }
            } while (cursor >= 0)
            // There's no more occurrence of keyword in NRQL. Continue searching for other keywords.
        }
        // sortedBy is stable, so at a shared position FACET CASES stays ahead of FACET; its
        // component then ends where FACET starts and is empty, leaving the clause to FACET.
        val sortedQueryComponents = queryComponentPositions.sortedBy { it.second }
        val queryComponentMap = mutableMapOf<String, String>()
        // A keyword found more than once keeps only its last component, as later puts overwrite
        // earlier ones.
        sortedQueryComponents.forEachIndexed { i, shift ->
            val startIndex = shift.second
            // Each component ends where the next keyword starts.
            val endIndex = if (i + 1 < sortedQueryComponents.size) sortedQueryComponents[i + 1].second else {
                null
            }
            val component = if (endIndex != null) {
                nrql.substring(startIndex = startIndex, endIndex = endIndex)
            } else {
                // The last query component runs to the end of the query.
                nrql.substring(startIndex = startIndex)
            }.trim()
            // put the query component to the map
            queryComponentMap.put(shift.first, component.trim())
        }
        // "FACET CASES" is also matched as "FACET", which then holds the whole clause. Drop the FACET CASES entry.
        return queryComponentMap.filterKeys { key -> key != KEYWORD_FACET_CASES }
    }

    public fun getQueryComponentKeywords(): List<String> = queryComponentKeywords

    private fun isKeywordAt(nrql: String, keyword: String, index: Int): Boolean {
        val end = index + keyword.length
        val startsWord = index == 0 || !(nrql[index - 1].isLetterOrDigit() || nrql[index - 1] == '_')
        val endsWord = end == nrql.length || nrql[end] == ' '
        return startsWord && endsWord
    }
}
