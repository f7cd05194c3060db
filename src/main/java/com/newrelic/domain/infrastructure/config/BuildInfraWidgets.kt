/*
 * Turns groups of metric names into line-chart widgets, keeping each group under its key. For
 * every metric it writes a FACET CASES clause from the selected rows' facet values, hands it to
 * NrqlQueryBuilder.createNrqlForInfra and wraps the query in a Widget. The clause is written into
 * NrqlFacetCase.sb, a builder held outside this function. That builder is emptied with
 * setLength(0) before each clause and read with toString right after, so its contents hold only
 * until the next clause is built.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFacetCase
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.core.nrql.mapping.NrqlQueryBuilder
import infrastructure.InfraRowHeaderWithFacet
import nrql.FacetValues
import widgets.WidgetTitles

/**
 * The chart widgets of an infrastructure screen: for each group of metricsByKey, one line chart per
 * metric, faceted by cases built from the selected rows' facet values.
 */
fun buildInfraWidgets(
    accountId: Long,
    target: String,
    metricsByKey: Map<String, List<String>>,
    facetGroups: List<InfraRowHeaderWithFacet>,
    filter: FilterItem,
    time: NRTime,
): LinkedHashMap<String, List<Widget>> {
    // A LinkedHashMap keeps the keys in metricsByKey's iteration order for the screen.
    val widgetsByKey = LinkedHashMap<String, List<Widget>>()
    // index is never reset between keys, so ids stay distinct within one call. For example, keys
    // with 2 and 3 metrics get indices 0 to 4.
    var index = 0
    for ((key, metrics) in metricsByKey) {
        val widgets = ArrayList<Widget>(metrics.size)
        for (metric in metrics) {
            val caseGroups = facetGroups.map { it.facetValues }
            val firstGroup = caseGroups.firstOrNull()
            val facetClause: String
            // Only the first group decides the layout. If it holds exactly one facet value, every
            // value of every group becomes its own case; otherwise each group becomes one case
            // whose values are joined with AND.
            if (firstGroup != null && firstGroup.size == 1) {
                // One condition per case: each case is labelled by its own alias.
                val cases = caseGroups.flatten()
                NrqlFacetCase.sb.setLength(0)
                NrqlFacetCase.sb.append("FACET CASES ( ")
                for (facetCase in cases) {
                    NrqlFacetCase.sb.append("( ")
                    NrqlFacetCase.sb.append(facetCase.facetKey)
                    NrqlFacetCase.sb.append(FacetValues.format(facetCase.data))
                    NrqlFacetCase.sb.append(" ) AS '")
                    NrqlFacetCase.sb.append(facetCase.alias.trim())
                    NrqlFacetCase.sb.append("', ")
                }
                // Swaps the trailing ", " for ")". With cases aliased "a" and "b", the clause ends
                // "… ) AS 'a', ( … ) AS 'b')".
                NrqlFacetCase.sb.replace(NrqlFacetCase.sb.length - 2, NrqlFacetCase.sb.length, ")")
                facetClause = NrqlFacetCase.sb.toString()
            } else {
                // Several conditions per case are joined with AND and their aliases with " - ".
                NrqlFacetCase.sb.setLength(0)
                NrqlFacetCase.sb.append("FACET CASES ( ")
                for (cases in caseGroups) {
                    NrqlFacetCase.sb.append("( ")
                    var label = ""
                    for (facetCase in cases) {
                        NrqlFacetCase.sb.append(facetCase.facetKey)
                        NrqlFacetCase.sb.append(FacetValues.format(facetCase.data))
                        NrqlFacetCase.sb.append(" AND ")
                        val data = facetCase.data
                        val alias = facetCase.alias
                        // A Number, or a non-empty String, adds "alias - " to the label, and an
                        // empty String adds nothing. For example, String data with alias "us-east"
                        // and Number data with alias "8080" build "us-east - 8080 - ".
                        val part = if (data is Number) {
                            alias.trim() + " - "
                        } else if (data is String) {
                            if (data == "") "" else alias.trim() + " - "
                        } else {
                            data.toString()
                        }
                        label = label + part
                    }
                    // The text ends in " AND ", and replacing its last four characters "AND " with
                    // ")" leaves "( k1… AND k2… )".
                    NrqlFacetCase.sb.replace(NrqlFacetCase.sb.length - 4, NrqlFacetCase.sb.length, ")")
                    NrqlFacetCase.sb.append(" AS '")
                    // dropLast(3) removes the trailing " - ", so the label "us-east - 8080 - "
                    // becomes "us-east - 8080".
                    NrqlFacetCase.sb.append(label.dropLast(3).trim())
                    NrqlFacetCase.sb.append("', ")
                }
                NrqlFacetCase.sb.replace(NrqlFacetCase.sb.length - 2, NrqlFacetCase.sb.length, ")")
                facetClause = NrqlFacetCase.sb.toString()
            }
            // The limit equals the number of selected rows, one series for each case group.
            val query = NrqlQueryBuilder.createNrqlForInfra(
                metric, target, facetClause,
                limit = facetGroups.size,
                time = time,
            )
            val title = WidgetTitles.titleFor(metric)
            val currentTimeMillis = System.currentTimeMillis()
            val size = facetGroups.size
            val filterKey = filter.key
            // For example, index 3, two groups, filter key "average", target "host" and metric
            // "cpu" give the id "3|2|average|host|cpu".
            val id = "$index|$size|$filterKey|$target|$metric"
            val visualizationId = VisualizationType.LINE.visualizationId
            val data = WidgetConfigData(
                nrql = listOf(NrqlQuery(query, accountId)),
            )
            widgets.add(
                Widget(
                    id, currentTimeMillis, title,
                    visualizationId = visualizationId,
                    data = data,
                ),
            )
            index++
        }
        widgetsByKey[key] = widgets
    }
    return widgetsByKey
}
