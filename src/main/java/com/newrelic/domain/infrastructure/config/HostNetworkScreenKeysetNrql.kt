/*
 * Builds the NRQL that lists attribute keys of Metric rows carrying an interface name or any
 * network rate.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

object HostNetworkScreenKeysetNrql {
  /**
   * The trailing space before the since clause keeps that clause from running into the last
   * condition.
   */
  operator fun invoke(time: NRTime) =
      "SELECT keyset() FROM Metric WHERE host.interfaceName IS NOT NULL OR transmitBytesPerSecond IS NOT NULL OR transmitErrorsPerSecond IS NOT NULL OR transmitPacketsPerSecond IS NOT NULL OR receiveBytesPerSecond IS NOT NULL OR receiveErrorsPerSecond IS NOT NULL OR receivePacketsPerSecond IS NOT NULL " +
          time.getNrqlSinceFromClause()
}
