package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import kotlin.jvm.internal.i

/**
 * Builds "Transmit" and "Recieve" widget groups of three averaged Metric values each. Never yields
 * a failure Result; anything thrown while building propagates to the caller.
 */
class HostNetworkScreenChartWidgetsQuery(private val repository: HostNetworkScreenConfig) {
  // refreshTrigger is not used when building the widgets
  suspend operator fun invoke(sinceMillis: Long, groupByFields: List<String>, filter: FilterItem,
      refreshTrigger: Int, timeRange: NRTime) =
    Result.success(i.w(sinceMillis, "Metric", mapOf(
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
