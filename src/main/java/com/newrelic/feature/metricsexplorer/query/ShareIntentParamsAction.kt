/*
 * Fills the share-link parameters for the metrics explorer from the view model's arguments. It
 * sets the launcher, a fixed time range, and the data-explorer state holding the entity guid, data
 * type, filter and select. getShareIntent passes it to ShareLinkProvider.
 */
package com.newrelic.feature.metricsexplorer.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.ShareLinkProvider

internal class ShareIntentParamsAction(private val viewModel: MetricExplorerQueryViewModel) :
    (ShareLinkProvider.ParamsScope) -> Unit {
    override fun invoke(scope: ShareLinkProvider.ParamsScope) {

        // The data type is "timeslice" unless a dimension is set, in which case it is "metrics".
        val acceptableDataType = if (viewModel.dimension.isNullOrEmpty()) "timeslice" else "metrics"

        // Example: timeslice "T" gives the filter [{attribute: metricTimesliceName, value: T}],
        // and dimension "cpu" gives the select {aggregator: average, attribute: cpu}.
        val filterList = if (!viewModel.timeslice.isNullOrEmpty()) {
            listOf(mapOf("attribute" to "metricTimesliceName", "value" to viewModel.timeslice))
        } else emptyList()

        val selectList = if (!viewModel.dimension.isNullOrEmpty()) {
            mapOf("aggregator" to MetricExplorerQueryViewModel.AVERAGE_TYPE, "attribute" to viewModel.dimension)
        } else emptyMap()

        // The shared time range is always the last seven days, whatever time the screen is
        // currently showing.
        scope.launcher("nr1-core.launcher")
            .platformState(timeRange = NRTime.ENTITY_DETAIL_DEFAULT_TIME.copy(duration = NRTime.Duration.Last7Days))
            .main(
                "data-explorer.metrics",
                mapOf(
                    "entityGuid" to viewModel.entityGuid,
                    "workspace" to mapOf(
                        "dataType" to acceptableDataType,
                    ),
                    "query" to mapOf(
                        "filter" to filterList,
                        "select" to selectList
                    )
                )
            )
    }
}
