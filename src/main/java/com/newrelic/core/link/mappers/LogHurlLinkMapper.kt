/*
 * Builds logs deep links from a HurlResponse whose launcher id is "logger.launcher". If the active
 * view is "View All Logs", it builds a list link from the table columns and the query. Otherwise,
 * if a detailed log id is present, it builds a detail link. The helper methods turn the query into
 * NrqlFilters and the column names into FilterItems.
 */
package com.newrelic.core.link.mappers

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.service.HurlResponse
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.mapping.LuceneConverter

object LogHurlLinkMapper {

    /**
     * A null or empty query skips the Lucene converter and yields an empty list.
     */
    fun getNrqlFiltersFromQuery(mutableQuery: String?): List<NrqlFilter> {
        return if (!mutableQuery.isNullOrEmpty()) {
            LuceneConverter.mapToNrqlFilters(mutableQuery)
        } else emptyList()
    }

    fun getFilterItemsFromLogTableColumns(columns: List<String>?): List<FilterItem> {
        return if (!columns.isNullOrEmpty()) {
            // Null entries are dropped, and each column name becomes both the label and the value
            // of a FilterItem.
            columns.filterNotNull().map { logTableColumn -> FilterItem(true, logTableColumn, logTableColumn) }
        } else emptyList()
    }

    fun getLogDeepLinkFromHurlState(hurlState: HurlResponse): String? {
        return when {
            // This branch is tested first, so a response with both the "View All Logs" view and a
            // detailedLogId yields the list link.
            hurlState.launcher?.id == "logger.launcher" && hurlState.launcher.urlState?.activeView == "View All Logs" -> {
                // The time filter is marked isLinkOrIncident; with no time range an empty string
                // is passed as the time argument.
                val timefilter: NRTime? = hurlState.platformState?.timeRange?.toNRTime()?.copy(isLinkOrIncident = true)
                val mutableQuery: String? = hurlState.main?.urlState?.mutableQuery
                val logTableColumns = hurlState.main?.urlState?.logTableColumns
                val logsLogTableColumn = getFilterItemsFromLogTableColumns(logTableColumns)

                DeepLinks.logsLink(
                    FilterItem.toEncodedJson(logsLogTableColumn),
                    NrqlFilter.encodeFilters(getNrqlFiltersFromQuery(mutableQuery)),
                    "{[]}",
                    timefilter?.toString() ?: ""
                )
            }

            // Applies only when the launcher matches but the view is not "View All Logs" and a
            // non-empty detailedLogId exists.
            hurlState.launcher?.id == "logger.launcher" && !hurlState.main?.urlState?.detailedLogId.isNullOrEmpty() -> {
                val detailedLogId = hurlState.main?.urlState?.detailedLogId ?: ""
                val timefilter: NRTime? = hurlState.platformState?.timeRange?.toNRTime()?.copy(isLinkOrIncident = true)
                DeepLinks.logsDetailLink(detailedLogId, timefilter?.toString() ?: "")
            }

            else -> null
        }
    }
}
