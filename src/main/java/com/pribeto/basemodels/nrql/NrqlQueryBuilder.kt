package com.pribeto.basemodels.nrql

import com.pribeto.basemodels.common.NRTime

object NrqlQueryBuilder {
    fun createNrqlForInfra(
        selectFunction: String,
        eventSpace: String,
        facetString: String? = null,
        filters: List<NrqlFilter> = listOf(),
        limit: Int,
        time: NRTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME,
    ): String {
        val whereStr = getFilterString(filters)
        val facetStr = getFacetString(facetString)
        val since = time.getNrqlSinceFromClause()

        // With filters and a facet this yields e.g. "SELECT count(*) FROM T WHERE ... FACET x
        // LIMIT 10 SINCE ... TIMESERIES"; empty parts leave extra spaces.
        return """SELECT $selectFunction FROM $eventSpace $whereStr $facetStr LIMIT $limit $since TIMESERIES"""
    }

    private fun getFacetString(facetBy: String?): String {
        var facetStr = ""
        // The facet is padded with spaces on both sides; null or empty gives "".
        if (!facetBy.isNullOrEmpty()) facetStr = " " + "${facetBy}" + " "
        return facetStr
    }

    private fun getFilterString(filters: List<NrqlFilter>): String {
        var whereStr = NrqlFilter.getFilterString(filters)
        // The "emptyFilters" result is mapped to "" so no WHERE fragment is emitted.
        whereStr = if ("emptyFilters" == whereStr) "" else whereStr
        return whereStr
    }

    // Add filter clauses from list of nrqlFilters
    fun createNrqlForRequest(nrql: List<NrqlQuery>?, nrqlFilters: List<NrqlFilter>?): List<NrqlQuery> {
        var returnNrql = nrql
        if (!nrqlFilters.isNullOrEmpty()) {
            // construct the filter query part of nrql
            val filterString = nrqlFilters
                .map { it.filterSummary }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(" AND ", prefix = " WHERE ( ", postfix = " ) ") { it }
                ?: ""

            returnNrql = nrql?.map { query ->
                if (query.nrql.contains("WHERE")) {
                    // Every "WHERE" in the query is replaced, so the new group leads and existing
                    // conditions follow after AND.
                    val replacedNrqlQuery1 = query.nrql.replace("WHERE", "$filterString AND ")
                    query.copy(nrql = replacedNrqlQuery1)
                } else {
                    // A query without WHERE gets the group appended at the end.
                    val replacedNrqlQuery2 = "${query.nrql} $filterString"
                    query.copy(nrql = replacedNrqlQuery2)
                }
            }
        }

        // A null query list yields an empty list, never null.
        return returnNrql ?: listOf()
    }

    fun createNrqlForTemplateVariables(nrql: String, templateVariable: String, values: List<Any>, replacementStrategy: Any?): String {
        // A null or unrecognised strategy falls back to single-quoted strings, e.g. [a, b] -> 'a',
        // 'b'.
        val formattedValues = when (replacementStrategy) {
            "STRING" -> values.joinToString("', '", prefix = "'", postfix = "'")
            "NUMBER" -> values.joinToString(", ", prefix = "", postfix = "")
            "IDENTIFIER" -> values.joinToString("`, `", prefix = "`", postfix = "`")
            else -> values.joinToString("', '", prefix = "'", postfix = "'")
        }

        // This matches {{name}} with optional whitespace inside the braces, e.g. {{ host }}.
        val variableRegex = Regex("""\{\{\s*$templateVariable\s*\}\}""")
        return variableRegex.replace(nrql, Regex.escapeReplacement(formattedValues))
    }

    /**
     * Returns the filter string for the Infra table based on several cases.
     *
     * @param localFilters The filters to be applied to the Infra table.
     * @param globalFacetAttribute The global filter attribute.
     * @param globalFacetValues The global filter values.
     * @param scopedHostGuid A string representing the host ID, if available. */
    fun getInfraTableNrqlFilterString(
        localFilters: MutableList<NrqlFilter>,
        globalFacetAttribute: String,
        globalFacetValues: MutableList<String>,
        scopedHostGuid: String? = null,
    ): String? {
        val filterString = when {
            // Case 1: localFilters is not empty and globalFacetValues is empty.
            localFilters.isNotEmpty() && globalFacetValues.isEmpty() -> {
                NrqlFilter.getFilterStringNew(localFilters, false)
            }
            // Case 2: localFilters is not empty and globalFacetValues is not empty.
            localFilters.isNotEmpty() && globalFacetValues.isNotEmpty() -> {
                "${NrqlFilter.getFilterStringNew(localFilters, false)} AND (`$globalFacetAttribute` IN ${globalFacetValues.joinToString("','", "('", "')")} )"
            }
            // Case 3: localFilters is empty and globalFacetValues is not empty.
            localFilters.isEmpty() && globalFacetValues.isNotEmpty() -> {
                "(`$globalFacetAttribute` IN  ${globalFacetValues.joinToString("','", "('", "')")} )"
            }
            // Default case: Neither localFilters nor globalFacetValues has any values.
            // Return null.
            else -> null
        }
        val whereClause = filterString ?: ""
        // " AND " is used only when a filter string precedes the guid condition.
        val parenthesis = if (filterString.isNullOrEmpty()) "" else " AND "
        // Without a host guid the filter string is returned as is, possibly null.
        return scopedHostGuid?.let {
            "$whereClause$parenthesis(entity.guid IN ('$scopedHostGuid'))"
        } ?: filterString
    }
}
