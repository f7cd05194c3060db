package com.newrelic.feature.errors_inbox.detail

import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary

/**
 * Click handler that opens logs for one occurrence. It shows the timestamp, level and message
 * columns. Lines match when they belong to the entity or share the occurrence's trace id. The time
 * window is derived from the default entity-detail time.
 */
class LogsAction(
    private val onOpenLogs: (String, String, String, String) -> Unit,
    private val entityGuid: String,
    private val summary: ErrorDetailOccurrenceSummary,
) : () -> Unit {
    override fun invoke() {
        val columns =
            listOf(
                FilterItem(true, "timestamp", "timestamp"),
                FilterItem(true, "level", "level"),
                FilterItem(true, "message", "message"),
            )
        val selectedColumns = FilterItem.toEncodedJson(columns)
        // A null traceId is sent as an empty string.
        val traceId = summary.traceId ?: ""

        // Connector entries act as tokens, so list order forms the expression: (entity.guid = guid
        // OR entity.guids contains guid) OR (trace.id = traceId OR traceId = traceId). Reordering
        // them changes the query.
        val guidSearchFilter = arrayListOf(
            NrqlFilter(FilterAttribute("(", "connector")),
            NrqlFilter(FilterAttribute("entity.guid"), NrqlFilter.Operator.EQUALS, listOf(entityGuid)),
            NrqlFilter(FilterAttribute("OR", "connector")),
            NrqlFilter(FilterAttribute("entity.guids"), NrqlFilter.Operator.CONTAINS, listOf(entityGuid)),
            NrqlFilter(FilterAttribute(")", "connector")),
            NrqlFilter(FilterAttribute("OR", "connector")),
            NrqlFilter(FilterAttribute("(", "connector")),
            NrqlFilter(FilterAttribute("`trace.id`"), NrqlFilter.Operator.EQUALS, listOf(traceId)),
            NrqlFilter(FilterAttribute("OR", "connector")),
            NrqlFilter(FilterAttribute("`traceId`"), NrqlFilter.Operator.EQUALS, listOf(traceId)),
            NrqlFilter(FilterAttribute(")", "connector")),
        )

        val filters = NrqlFilter.encodeFilters(guidSearchFilter)

        // The arguments are, in order: encoded columns, encoded filters, a fixed literal and the
        // time JSON.
        onOpenLogs(selectedColumns, filters, "{[]}",
                NRTimeFactory.toLast30MinsJson(
                    NRTime.ENTITY_DETAIL_DEFAULT_TIME.toString()
                )
            )
    }
}
