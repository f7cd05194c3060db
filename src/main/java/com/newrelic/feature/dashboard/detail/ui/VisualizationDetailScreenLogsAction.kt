/*
 * Opens logs for a log table widget: it records a logs view event, then builds four strings for
 * logsAction. These are the encoded JSON of three selected columns (timestamp, level, message),
 * encoded filters parsed from the WHERE operands of the widget's first NRQL query, the URI-encoded
 * JSON of log partitions taken from its FROM operands, and a last-30-minutes time JSON built from
 * the state's time.
 */
package com.newrelic.feature.dashboard.detail.ui

import analytics.AnalyticsEvents
import tracking.AnalyticsTracker
import android.net.Uri
import com.google.gson.GsonBuilder
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.nrql.api.NrqlParser
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.logs.LogPartition
import app.ui.keys.DataLoaded

internal data class VisualizationDetailScreenLogsAction(
    val logsAction: (String, String, String, String) -> Unit,
    val dataState: DataLoaded,
) {
    operator fun invoke() {
    AnalyticsTracker.recordEvent(AnalyticsEvents.LOGS_VIEW)
    val json = FilterItem.toEncodedJson(listOf(
        FilterItem(isSelected = true, label =  "timestamp", key =  "timestamp"),
        FilterItem(isSelected = true, label =  "level", key =  "level"),
        FilterItem(isSelected = true, label =  "message", key =  "message")
    ))
    val nrqlQueryOperands = NrqlParser.getOperands(
        dataState.visualization.data.nrql?.get(0)?.nrql ?: "", "WHERE"
    )
    // Turn the WHERE clause of the widget's query into filters joined by connectors
    val joinToString = nrqlQueryOperands.joinToString("")
    // The split ignores case: "a = 1 AND b = 2" gives ["a = 1", "b = 2"] here and an empty OR list
    // below.
    val andFilterList =
        if (joinToString.contains(other = " AND ", ignoreCase = true)) {
            joinToString.split(" AND ", ignoreCase = true)
        } else emptyList()
    val orFilterList =
        if (joinToString.contains(other = " OR ", ignoreCase = true)) {
            joinToString.split(" OR ", ignoreCase = true)
        } else emptyList()
    val filters: ArrayList<NrqlFilter> = arrayListOf()
    // Text with no AND or OR becomes a single filter joined by AND. Blank text skips this branch,
    // and since both lists are empty, no filters are added.
    if (joinToString.isNotBlank() && (andFilterList.isEmpty() && orFilterList.isEmpty())) {
        filters.add(NrqlFilter.parseFilter(joinToString).copy(joinedByVerb = NrqlFilter.FilterVerb.AND))
    } else {
        // Each part becomes a filter, with a connector filter between neighbours. The example
        // above yields filter a, an AND connector, then filter b.
        for (filter in andFilterList.withIndex()) {
            filters.add(
                NrqlFilter.parseFilter(filter.value).copy(joinedByVerb = NrqlFilter.FilterVerb.AND)
            )
            if (filter.index != andFilterList.lastIndex) {
                filters.add(NrqlFilter(FilterAttribute("AND", "connector")))
            }
        }
        for (filter in orFilterList.withIndex()) {
            filters.add(
                NrqlFilter.parseFilter(filter.value).copy(joinedByVerb = NrqlFilter.FilterVerb.OR)
            )
            if (filter.index != orFilterList.lastIndex) {
                filters.add(NrqlFilter(FilterAttribute("OR", "connector")))
            }
        }
    }
    val filter = NrqlFilter.encodeFilters(filters)
    val logPartitionFromClause =
        NrqlParser.getOperands(dataState.visualization.data.nrql?.get(0)?.nrql ?: "", "FROM")
    val dashboardLogPartition = logPartitionFromClause.map {
        LogPartition(
            targetDataPartition = it,
            selected = true
        )
    }

        // Partitions become a URI-encoded JSON array without HTML escaping. When there are no FROM
        // operands, the literal "[]" is used.
        val parameter =
            if (dashboardLogPartition.isNotEmpty()) Uri.encode(
                GsonBuilder().disableHtmlEscaping().create()
                    .toJson(
                        dashboardLogPartition.toTypedArray(),
                        Array<LogPartition>::class.java
                    )
            ) else "[]"
        val lastThirtyMin = NRTimeFactory.toLast30MinsJson(dataState.time.toString())

        // Argument order is column JSON, filters, partitions, then time.
        logsAction(json, filter, parameter, lastThirtyMin)
    }
}
