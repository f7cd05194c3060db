/*
 * Builds the host metrics screen as five named groups of line-chart widgets, one widget per
 * metric, each backed by an NRQL timeseries query over the Metric events of one entity. Callers
 * pass the time window and entity guid to the suspend lambda, the map keeps its insertion order,
 * and the result is always a success.
 */
package com.newrelic.domain.entity.ui.config.host

import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.domain.infrastructure.dao.InfrastructureDao

data class MetricsScreen(val hostDAO: InfrastructureDao) {

    /**
     * Each read returns a new lambda, and the counter is local to each run, so every call numbers
     * its widgets from 0 again.
     */
    val chartWidgetsQuery: suspend (Long, String) -> Result<Map<String, ArrayList<Widget>>>
        get() = { timeWindow, entityGuid ->
            // The widget index runs across all groups, so every widget id is unique
            var index = 0
            Result.success(mapOf(
                "cpu" to listOf("average(host.cpuPercent)"),
                "memory" to listOf("average(host.memoryFreeBytes)", "average(host.memoryUsedBytes)"),
                "disk" to listOf("average(host.diskFreePercent)", "average(host.diskReadsPerSecond)", "average(host.diskWritesPerSecond)"),
                "network receive" to listOf("average(host.net.receiveBytesPerSecond)", "average(host.net.receivePacketsPerSecond)", "average(host.net.receiveDroppedPerSecond)"),
                "network transmit" to listOf("average(host.net.transmitBytesPerSecond)", "average(host.net.transmitPacketsPerSecond)", "average(host.net.transmitDroppedPerSecond)")
            ).mapValues {
                // Numbering follows map order: cpu gets 0, memory 1 to 2, disk 3 to 5, network
                // receive 6 to 8 and network transmit 9 to 11, so the diskFreePercent widget's id
                // starts with 3.
                it.value.map { metric ->
                    val query = "SELECT $metric FROM Metric WHERE `entityGuid` = '$entityGuid' TIMESERIES auto"
                    var title = ""

                    // Titles match on the exact expression text, so an expression added to the
                    // lists without a branch here keeps the empty title.
                    when (metric) {
                        "average(host.cpuPercent)" -> title = "CPU usage"
                        "average(host.memoryUsedBytes)" -> title = "Memory used bytes (bytes)"
                        "average(host.memoryFreeBytes)" -> title = "Memory free bytes (bytes)"
                        "average(host.diskFreePercent)" -> title = "Free disk (%)"
                        "average(host.diskWritesPerSecond)" -> title = "Disk write I/O operations (ops/s)"
                        "average(host.diskReadsPerSecond)" -> title = "Disk read I/O operations (ops/s)"
                        "average(host.net.receivePacketsPerSecond)" -> title = "Network in (packets/s)"
                        "average(host.net.receiveBytesPerSecond)" -> title = "Network in (bytes/s)"
                        "average(host.net.receiveDroppedPerSecond)" -> title = "Network in dropped (packets/s)"
                        "average(host.net.transmitPacketsPerSecond)" -> title = "Network out (packets/s)"
                        "average(host.net.transmitBytesPerSecond)" -> title = "Network out (bytes/s)"
                        "average(host.net.transmitDroppedPerSecond)" -> title = "Network out dropped (packets/s)"
                    }

                    // uniqueId is the wall-clock milliseconds at build time, and the query carries
                    // the caller's time window unchanged.
                    val widget = Widget(
                        widgetId = "$index|Metrics|$metric", uniqueId = System.currentTimeMillis(), title = title, visualizationId = VisualizationType.LINE.visualizationId,
                        data = WidgetConfigData(nrql = listOf(NrqlQuery(query, timeWindow)))
                    )
                    // Incremented only after the widget is built, so the first widget gets 0.
                    index++
                    widget
                }.toCollection(ArrayList())
            })
        }

}
