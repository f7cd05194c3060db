/*
 * Supplies the host network screen's charts: each call builds widgets for the "Transmit" and
 * "Recieve" groups, each charting average bytes, errors and packets per second from Metric, split
 * by the group-by fields and narrowed by the filter and time range.
 */
package com.newrelic.domain.infrastructure.config

import base.ChartsLoader
import infrastructure.InfraRowHeaderWithFacet
import com.newrelic.core.cds.response.Widget
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

/**
 * The result is always a success; an exception thrown inside buildInfraWidgets propagates out of
 * invoke rather than becoming a failed Result.
 */
class HostNetworkScreenChartWidgetsQuery(private val repository: HostNetworkScreenConfig) : ChartsLoader {
  // refreshTrigger is not used when building the widgets
  override suspend fun invoke(sinceMillis: Long, groupByFields: List<InfraRowHeaderWithFacet>, filter: FilterItem,
      refreshTrigger: Int, timeRange: NRTime): Result<Map<String, List<Widget>>> =
    Result.success(buildInfraWidgets(sinceMillis, "Metric", mapOf(
        "Transmit" to listOf(
            "average(host.net.transmitBytesPerSecond)",
            "average(host.net.transmitErrorsPerSecond)",
            "average(host.net.transmitPacketsPerSecond)"
        ),
        "Recieve" to listOf(
            "average(host.net.receiveBytesPerSecond)",
            "average(host.net.receiveErrorsPerSecond)",
            "average(host.net.receivePacketsPerSecond)"
        )
    ), groupByFields, filter, timeRange))
}
