/*
 * Builds NRQL query text by string concatenation, with no shared state between calls. It covers
 * four jobs: building a timeseries query for infrastructure charts, splicing filter summaries into
 * existing queries, substituting `{{ name }}` template placeholders, and composing a filter string
 * that limits a table to one host. Rendering of individual filters and the SINCE clause is left to
 * NrqlFilter and NRTime.
 */
package com.newrelic.core.nrql.mapping

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlQuery

object NrqlQueryBuilder {

    /**
     * Null or empty gives an empty string; otherwise the facet is padded with a space on each side
     * so it can be concatenated directly. For example, "FACET host" becomes " FACET host ".
     */
    private fun getFacetString(facetString: String?): String = when {
        facetString.isNullOrEmpty() -> ""
        else -> " $facetString "
    }

    private fun getFilterString(filters: List<NrqlFilter>): String {
        val filterString: String = NrqlFilter.whereClause(filters)
        // The literal "emptyFilters" returned by whereClause is treated as meaning no clause, so
        // it never reaches the query text.
        if("emptyFilters" == filterString) {
            return ""
        }
        return filterString
    }

    fun createNrqlForInfra(
            selectFunction: String,
            eventSpace: String,
            facetString: String? = null, // Attribute to group by or facet
            filters: List<NrqlFilter> = emptyList(),
            limit: Int, // maximum facets to show in the chart
            time: NRTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME
    ): String {
        val filterString = getFilterString(filters)
        val facetString = getFacetString(facetString)
        val sinceClause: String = time.getNrqlSinceFromClause()
        // Clause order is filter, facet, LIMIT, SINCE, TIMESERIES. With no filters, no facet and
        // limit 5, "FROM SystemSample" is followed by three spaces before "LIMIT 5", because the
        // empty parts still leave their separators.
        val clauses = listOf(filterString,
                             " ",
                             facetString,
                             " LIMIT ",
                             limit.toString(),
                             " ",
                             sinceClause,
                             " TIMESERIES")
        return buildString {
            append("SELECT ")
            append(selectFunction)
            append(" FROM ")
            append(eventSpace)
            append(" ")
            clauses.forEach(this::append)
        }
    }

    /**
     * A null query list yields an empty list. Null or empty filters return the queries unchanged.
     */
    fun createNrqlForRequest(nrql: List<NrqlQuery>?, nrqlFilters: List<NrqlFilter>?): List<NrqlQuery> {
        var convertedNrql = nrql

        if (!nrqlFilters.isNullOrEmpty()) {
            // Each filter's summary is joined into " WHERE ( a AND b ) ", so every query receives
            // the same combined condition.
            val filterSummary =
                    nrqlFilters.map(NrqlFilter::filterSummary).run {
                        if(isEmpty()) {
                            return@run ""
                        }
                        return@run joinToString(prefix = " WHERE ( ", separator = " AND ", postfix = " ) ", transform = { string -> string })
                    }
            convertedNrql = nrql?.map {
                //Replace where with additional condition
                if (it.nrql.contains("WHERE")) {
                    // The check is case-sensitive, and every "WHERE" occurrence is replaced. For
                    // example, "FROM T WHERE x = 1" becomes "FROM T  WHERE ( a ) AND  x = 1",
                    // which keeps the original condition ANDed with the new one.
                    it.copy(nrql = it.nrql.replace("WHERE", "$filterSummary AND ", ignoreCase = false))
                } else { //Or if not already present add to the end
                    // Queries without an uppercase WHERE get the summary appended after a single
                    // space.
                    it.copy(nrql = it.nrql + " " + filterSummary)
                }
            }
        }

        return convertedNrql.orEmpty()
    }

    fun createNrqlForTemplateVariables(
        nrql: String,
        templateVariable: String,
        values: List<Any?>,
        replacementStrategy: Any?
    ): String {
        // STRING wraps each value in single quotes, NUMBER leaves values bare, and IDENTIFIER
        // wraps them in backticks. Any other strategy, including null, behaves like STRING. For
        // example, values [a, b] give "'a', 'b'", and an empty list under STRING gives "''".
        val replacement = when (replacementStrategy) {
            "STRING" -> values.joinToString(separator = "', '", prefix = "'", postfix = "'")
            "NUMBER" -> values.joinToString(", ", "", "")
            "IDENTIFIER" -> values.joinToString(separator = "`, `", prefix = "`", postfix = "`")
            else -> values.joinToString(separator = "', '", prefix = "'", postfix = "'")
        }
        // The pattern matches the variable name in double braces with optional inner whitespace,
        // replacing every occurrence. escapeReplacement makes any '$' or '\' in the values
        // literal.
        return nrql.replace("""\{\{\s*${templateVariable}\s*\}\}""".toRegex(), Regex.escapeReplacement(replacement))
    }


    /**
     * Gets a NRQL filter string
     *
     * @param localFilters A list of local NrqlFilters
     * @param globalFacetAttribute A String, global facet
     * @param globalFacetValues A list of strings, values from the global facet filter
     * @param scopedHostGuid A string, the entity guid
     * @return A String, querying for (this host) AND (other applied filters)
     */
    fun getInfraTableNrqlFilterString(
        localFilters: List<NrqlFilter>,
        globalFacetAttribute: String,
        globalFacetValues: List<String>,
        scopedHostGuid: String?
    ): String? {
        // Local filters alone give their summary. Local filters plus facet values give "S AND
        // (`attr` IN ('v1','v2') )". Facet values alone give the IN clause by itself. Otherwise
        // the result is null.
        val params = when {
            localFilters.isNotEmpty() && globalFacetValues.isEmpty() -> {
                NrqlFilter.buildSummary(localFilters, false)
            }

            localFilters.isNotEmpty() && globalFacetValues.isNotEmpty() -> {
                StringBuilder().let {
                    it.append(NrqlFilter.buildSummary(localFilters, false))
                        .append(" AND (`")
                        .append(globalFacetAttribute)
                        .append("` IN ")
                        .append(globalFacetValues.joinToString(prefix = "('", separator = "','", postfix = "')"))
                        .append(" )").toString()
                }
            }
            (!globalFacetValues.isNullOrEmpty() &&
                    localFilters.isNullOrEmpty()) -> { // No local filters, but has global ones
                "(`$globalFacetAttribute` IN  " + globalFacetValues.joinToString(prefix = "('", separator = "','", postfix = "')") + " )"
            }
            else -> null
        }

        // " AND " is only needed when there is a preceding condition to join.
        val mohwhereClause = if (params.isNullOrEmpty()) {
            ""
        } else {
            " AND "
        }
        var result = ( params ?: "")
        // When a host guid is given, the result is always non-null. For example, with params null
        // and guid G it is "(entity.guid IN ('G'))"; with params P it is "P AND (entity.guid IN
        // ('G'))".
        scopedHostGuid?.let{
            result += "${mohwhereClause}${"(entity.guid IN ('${scopedHostGuid}'))"}"
            return result
        }

        // Without a guid, params is returned as is, so null means there is no filter at all.
        return params
     }
}
