/*
 * Supplies the Metric event type and the SELECT clause for a host network-interface table, passing
 * the service and Moshi straight to InfraTableQuery.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Moshi

class GetHostNetworkTableQuery(
  service: QuabedorServiceV2,
  moshi: Moshi
) : InfraTableQuery(service, moshi) {

  override val EVENT_SPACE = "Metric"
  private val defaultFacets = listOf("entity.guid", "host.interfaceName")
  /**
   * Traffic and error rates are averaged, while the interface name takes its latest value.
   * trimIndent strips the shared indent, then newlines and whitespace runs become single spaces,
   * so "a,\n  b" ends as "a, b".
   */
  override val selectString = """
          average(host.net.transmitBytesPerSecond) AS 'transmitBytesPerSecond',
          latest(host.interfaceName) AS 'host.interfaceName',
          average(host.net.transmitErrorsPerSecond) AS 'transmitErrorsPerSecond',
          average(host.net.transmitPacketsPerSecond) AS 'transmitPacketsPerSecond',
          average(host.net.receiveBytesPerSecond) AS 'receiveBytesPerSecond',
          average(host.net.receiveErrorsPerSecond) AS 'receiveErrorsPerSecond',
          average(host.net.receivePacketsPerSecond) AS 'receivePacketsPerSecond'""".trimIndent()
      .replace("\n", " ")
      .replace("\\s+".toRegex(), " ") // multiple lines are converted to a single line
}
