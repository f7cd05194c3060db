/*
 * Builds the NRQL query listing every attribute key on NetworkSample events that carry an
 * interface name or any transmit or receive metric.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

object NetworkScreenKeysetNrql: (NRTime) -> String {
    override operator fun invoke(time: NRTime): String {
        val baseString = "SELECT keyset() FROM NetworkSample WHERE (host.interfaceName IS NOT NULL OR " +
                "transmitBytesPerSecond IS NOT NULL OR " +
                "transmitErrorsPerSecond IS NOT NULL OR " +
                "transmitPacketsPerSecond IS NOT NULL OR " +
                "receiveBytesPerSecond IS NOT NULL OR " +
                "receiveErrorsPerSecond IS NOT NULL OR " +
                "receivePacketsPerSecond IS NOT NULL) "
        // The trailing space in baseString keeps the closing parenthesis apart from the appended
        // time clause.
        return baseString + time.getNrqlSinceFromClause()
    }
}
