/*
 * Supplies the Metric event type and the SELECT clause for a whole-host summary table covering
 * CPU, load, disk, memory and swap. The service and Moshi are passed through to InfraTableQuery
 * unchanged.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Moshi
import java.util.Collections

class GetHostSystemTableQuery(
  service: QuabedorServiceV2,
  moshi: Moshi
) : InfraTableQuery(service, moshi) {

  /**
   * The host tables read from Metric, while the container table reads from ContainerSample.
   */
  override val EVENT_SPACE = "Metric"
  /**
   * An immutable one-element list holding only the entity GUID facet.
   */
  private val defaultFacets = Collections.singletonList("entity.guid")
  /**
   * Only the one-minute load average uses latest; the five- and fifteen-minute loads and every
   * other column are averaged. Each AS alias keeps the metric name without its host. prefix, and
   * the replace chain joins the lines with single spaces, e.g. "x',\n    y" becomes "x', y".
   */
  override val selectString = """
          average(host.cpuPercent) AS 'cpuPercent',
          latest(host.loadAverageOneMinute) AS 'loadAverageOneMinute',
          average(host.memoryUsedPercent) AS 'memoryUsedPercent',
          average(host.cpuUserPercent) AS 'cpuUserPercent',
          average(host.cpuSystemPercent) AS 'cpuSystemPercent',
          average(host.cpuIoWaitPercent) AS 'cpuIoWaitPercent',
          average(host.cpuIdlePercent) AS 'cpuIdlePercent',
          average(host.cpuStealPercent) AS 'cpuStealPercent',
          average(host.diskFreeBytes) AS 'diskFreeBytes',
          average(host.diskFreePercent) AS 'diskFreePercent',
          average(host.diskReadUtilizationPercent) AS 'diskReadUtilizationPercent',
          average(host.diskReadsPerSecond) AS 'diskReadsPerSecond',
          average(host.diskTotalBytes) AS 'diskTotalBytes',
          average(host.diskUsedBytes) AS 'diskUsedBytes',
          average(host.diskUsedPercent) AS 'diskUsedPercent',
          average(host.diskUtilizationPercent) AS 'diskUtilizationPercent',
          average(host.diskWriteUtilizationPercent) AS 'diskWriteUtilizationPercent',
          average(host.diskWritesPerSecond) AS 'diskWritesPerSecond',
          average(host.loadAverageFifteenMinute) AS 'loadAverageFifteenMinute',
          average(host.loadAverageFiveMinute) AS 'loadAverageFiveMinute',
          average(host.memoryFreePercent) AS 'memoryFreePercent',
          average(host.memoryFreeBytes) AS 'memoryFreeBytes',
          average(host.memoryTotalBytes) AS 'memoryTotalBytes',
          average(host.memoryUsedBytes) AS 'memoryUsedBytes',
          average(host.swapFreeBytes) AS 'swapFreeBytes',
          average(host.swapTotalBytes) AS 'swapTotalBytes',
          average(host.swapUsedBytes) AS 'swapUsedBytes'""".trimIndent()
      .replace("\n", " ")
      .replace("\\s+".toRegex(), " ") // multiple lines are converted to a single line

}
