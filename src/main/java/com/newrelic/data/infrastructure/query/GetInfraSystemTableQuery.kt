/*
 * Configures a table query over SystemSample events by overriding two members declared in
 * InfraTableQuery: the event space name and the select clause. The select clause is a list of
 * aggregate expressions, each aliased in quotes to the attribute it reads. Every expression uses
 * average except loadAverageOneMinute, which uses latest.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Moshi

class GetInfraSystemTableQuery(service: QuabedorServiceV2, moshi: Moshi) :
    InfraTableQuery(service, moshi) {
  @Suppress("HardCodedStringLiteral", "SpellCheckingInspection")
  override val EVENT_SPACE: String = "SystemSample"

  @Suppress("HardCodedStringLiteral")
  private val defaultFacets = listOf("entityName", "entityGuid")


  /**
   * The multi-line literal is flattened: newlines become spaces, then each run of whitespace
   * collapses to one space. For example, "AS 'cpuPercent',\nlatest(loadAverageOneMinute)" becomes
   * "AS 'cpuPercent', latest(loadAverageOneMinute)" on one line.
   */
  @Suppress("HardCodedStringLiteral")
  override val selectString =
    """average(cpuPercent) AS 'cpuPercent',
latest(loadAverageOneMinute) AS 'loadAverageOneMinute',
average(memoryUsedPercent) AS 'memoryUsedPercent',
average(cpuUserPercent) AS 'cpuUserPercent',
average(cpuSystemPercent) AS 'cpuSystemPercent',
average(cpuIoWaitPercent) AS 'cpuIoWaitPercent',
average(cpuIdlePercent) AS 'cpuIdlePercent',
average(cpuStealPercent) AS 'cpuStealPercent',
average(diskFreeBytes) AS 'diskFreeBytes',
average(diskFreePercent) AS 'diskFreePercent',
average(diskReadUtilizationPercent) AS 'diskReadUtilizationPercent',
average(diskReadsPerSecond) AS 'diskReadsPerSecond',
average(diskTotalBytes) AS 'diskTotalBytes',
average(diskUsedBytes) AS 'diskUsedBytes',
average(diskUsedPercent) AS 'diskUsedPercent',
average(diskUtilizationPercent) AS 'diskUtilizationPercent',
average(diskWriteUtilizationPercent) AS 'diskWriteUtilizationPercent',
average(diskWritesPerSecond) AS 'diskWritesPerSecond',
average(loadAverageFifteenMinute) AS 'loadAverageFifteenMinute',
average(loadAverageFiveMinute) AS 'loadAverageFiveMinute',
average(memoryFreePercent) AS 'memoryFreePercent',
average(memoryFreeBytes) AS 'memoryFreeBytes',
average(memoryTotalBytes) AS 'memoryTotalBytes',
average(memoryUsedBytes) AS 'memoryUsedBytes',
average(swapFreeBytes) AS 'swapFreeBytes',
average(swapTotalBytes) AS 'swapTotalBytes',
average(swapUsedBytes) AS 'swapUsedBytes'"""
    .replace("\n", " ")
    .replace("\\s+".toRegex(), " ")
}
