/*
 * Supplies the Metric event type and the SELECT clause for a per-process table on a host, handing
 * the service and Moshi to InfraTableQuery unchanged.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Moshi

class GetHostProcessesTableQuery(
  service: QuabedorServiceV2,
  moshi: Moshi
) : InfraTableQuery(service, moshi) {

  override val EVENT_SPACE = "Metric"
  private val defaultFacets = listOf("entity.guid", "process.pid", "process.name")
  /**
   * Identity columns (name, user, pid, container image) use latest so each row shows one value,
   * while CPU, memory, I/O and thread counts are averaged. Each AS alias fixes its result column
   * name, and the replace chain flattens the text to one line with single spaces.
   */
  override val selectString = """
          average(host.process.cpuPercent) AS 'cpuPercent',
          latest(process.name) AS 'process.name',
          latest(process.userName) AS 'process.userName',
          latest(process.pid) AS 'process.pid',
          latest(process.containerImageName) AS 'process.containerImageName',
          average(host.process.cpuUserPercent) AS 'cpuUserPercent',
          average(host.process.cpuSystemPercent) AS 'cpuSystemPercent',
          average(host.process.memoryResidentSizeBytes) AS 'memoryResidentSizeBytes',
          average(host.process.memoryVirtualSizeBytes) AS 'memoryVirtualSizeBytes',
          average(host.process.ioReadBytesPerSecond) AS 'ioReadBytesPerSecond',
          average(host.process.ioWriteBytesPerSecond) AS 'ioWriteBytesPerSecond',
          average(host.process.ioReadCountPerSecond) AS 'ioReadCountPerSecond',
          average(host.process.ioWriteCountPerSecond) AS 'ioWriteCountPerSecond',
          average(host.process.ioTotalReadBytes) AS 'ioTotalReadBytes',
          average(host.process.ioTotalWriteBytes) AS 'ioTotalWriteBytes',
          average(host.process.threadCount) AS 'threadCount'""".trimIndent()
      .replace("\n", " ")
      .replace("\\s+".toRegex(), " ") // multiple lines are converted to a single line
}
