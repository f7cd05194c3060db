/*
 * Supplies the Metric event type and the SELECT clause for a per-mount-point disk table,
 * forwarding the service and Moshi to InfraTableQuery.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Moshi

class GetHostStorageTableQuery(
  service: QuabedorServiceV2,
  moshi: Moshi
) : InfraTableQuery(service, moshi) {

  override val EVENT_SPACE = "Metric"
  private val defaultFacets = listOf("entity.guid", "host.mountPoint")
  /**
   * Device and mount point take their latest value, while usage, free space and I/O rates are
   * averaged. The text is flattened to one space-separated line, as in the other table queries.
   */
  override val selectString = """
          average(host.disk.usedPercent) AS 'usedPercent',
          latest(host.device) AS 'host.device',
          latest(host.mountPoint) AS 'host.mountPoint',
          average(host.disk.usedBytes) AS 'usedBytes',
          average(host.disk.freeBytes) AS 'freeBytes',
          average(host.disk.readIoPerSecond) AS 'readIoPerSecond',
          average(host.disk.readBytesPerSecond) AS 'readBytesPerSecond',
          average(host.disk.writeIoPerSecond) AS 'writeIoPerSecond',
          average(host.disk.writeBytesPerSecond) AS 'writeBytesPerSecond'""".trimIndent()
      .replace("\n", " ")
      .replace("\\s+".toRegex(), " ") // multiple lines are converted to a single line
}
