/*
 * Builds the keyset NRQL for Metric rows of a single entity that have an interface name or any
 * network rate, followed by the since clause.
 */
package com.newrelic.domain.infrastructure.config

import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

object HostNetworkScreenScopedKeysetNrql {
  operator fun invoke(time: NRTime, entity: EntityScope): String {
    val since = time.getNrqlSinceFromClause()
    // The OR group sits in parentheses so the entityGuid condition applies to every alternative;
    // without them AND would bind only to host.interfaceName.
    return "SELECT keyset() FROM Metric WHERE (entityGuid in ('" + entity.guid +
        "')) AND (host.interfaceName IS NOT NULL OR transmitBytesPerSecond IS NOT NULL OR transmitErrorsPerSecond IS NOT NULL OR transmitPacketsPerSecond IS NOT NULL OR receiveBytesPerSecond IS NOT NULL OR receiveErrorsPerSecond IS NOT NULL OR receivePacketsPerSecond IS NOT NULL) " +
        since
  }
}
