/*
 * Scoped variant of the keyset query that limits Metric rows to one entityGuid.
 */
package com.newrelic.domain.infrastructure.config

import app.screen2.EntityScope
import com.newrelic.common.date.NRTime

/**
 * The OR conditions are wrapped in parentheses so that the entity filter covers all of them;
 * without them, AND would bind only to the first condition. The guid is placed verbatim inside
 * single quotes.
 */
object ScopedKeysetNrql :
    ((NRTime, EntityScope) -> String) by ({ it: NRTime, scope: EntityScope -> "SELECT keyset() FROM Metric " +
            "WHERE (entityGuid in ('${scope.entityGuid}')) " +
        "AND " +
            "(host.interfaceName IS NOT NULL " +
            "OR transmitBytesPerSecond IS NOT NULL " +
            "OR transmitErrorsPerSecond IS NOT NULL " +
            "OR transmitPacketsPerSecond IS NOT NULL " +
            "OR receiveBytesPerSecond IS NOT NULL " +
            "OR receiveErrorsPerSecond IS NOT NULL " +
            "OR receivePacketsPerSecond IS NOT NULL) " +
            it.getNrqlSinceFromClause() })
