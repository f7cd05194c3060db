/*
 * Callable object that builds a keyset query for the given time window. Its filter matches Metric
 * rows with an interface name or any transmit or receive attribute.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

/**
 * Delegating to the lambda lets callers invoke the object directly, as KeysetNrql(time); the since
 * clause follows a trailing space.
 */
object KeysetNrql :
    ((NRTime) -> String) by ({ it: NRTime ->
        "SELECT keyset() FROM Metric WHERE host.interfaceName IS NOT NULL " +
                "OR transmitBytesPerSecond IS NOT NULL OR " +
                "transmitErrorsPerSecond IS NOT NULL OR " +
                "transmitPacketsPerSecond IS NOT NULL OR " +
                "receiveBytesPerSecond IS NOT NULL OR " +
                "receiveErrorsPerSecond IS NOT NULL OR " +
                "receivePacketsPerSecond IS NOT NULL " +
                it.getNrqlSinceFromClause()
    })
