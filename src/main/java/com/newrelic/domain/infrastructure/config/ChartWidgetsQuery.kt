/*
 * Builds disk chart widgets for the Metric event type by passing three fixed groups of aggregate
 * expressions to buildInfraWidgets. The groups are Disk with three expressions, and Read and Write
 * with two each.
 */
package com.newrelic.domain.infrastructure.config

import base.ChartsLoader
import infrastructure.InfraRowHeaderWithFacet
import com.newrelic.core.cds.response.Widget
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

class ChartWidgetsQuery(private val config: HostStorageScreenConfig) : ChartsLoader {
    override suspend fun invoke(
    accountId: Long, guid: List<InfraRowHeaderWithFacet>, groupBy: FilterItem, chunks: Int, time: NRTime
): Result<Map<String, List<Widget>>> {
    // The widgets are always wrapped in Result.success, so any error from buildInfraWidgets
    // surfaces as a thrown exception rather than as a failure Result.
    return Result.success(
        buildInfraWidgets(
            accountId, "Metric", mapOf(
                "Disk" to listOf(
                    "average(host.disk.usedPercent)", "average(host.disk.usedBytes)",
                    "average(host.disk.freeBytes)"
                ),
                "Read" to listOf(
                    "average(host.disk.readIoPerSecond)",
                    "average(host.disk.readBytesPerSecond)"
                ),
                "Write" to listOf(
                    "average(host.disk.writeIoPerSecond)",
                    "average(host.disk.writeBytesPerSecond)"
                ),
            ), guid, groupBy, time
        )
    )
}
}
