/*
 * Configures a storage-metrics table query on top of InfraTableQuery by supplying its select
 * clause and event space.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Moshi

class GetInfraStorageTableQuery(
  service: QuabedorServiceV2,
  moshi: Moshi
) : InfraTableQuery(service, moshi) {

  private val defaultFacets: List<String> = listOf(
    "entityGuid",
    "mountpoint"
  )

  /**
   * Flattened to one line: the trailing space after each comma plus the replaced newline form two
   * spaces, which the regex collapses into one.
   */
  override val selectString = """
        average(diskUsedPercent) AS 'usedPercent', 
        latest(device) AS 'host.device', 
        latest(mountPoint) AS 'host.mountPoint', 
        average(diskUsedBytes) AS 'usedBytes', 
        average(diskFreeBytes) AS 'freeBytes', 
        average(readIoPerSecond) AS 'readIoPerSecond', 
        average(readBytesPerSecond) AS 'readBytesPerSecond', 
        average(writeIoPerSecond) AS 'writeIoPerSecond', 
        average(writeBytesPerSecond) AS 'writeBytesPerSecond'
    """.trimIndent().replace("\n", " ").replace("\\s+".toRegex(), " ")

  override val EVENT_SPACE = "StorageSample"
}
