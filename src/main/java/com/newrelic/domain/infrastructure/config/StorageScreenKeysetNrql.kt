/*
 * Builds NRQL that lists the attribute keys of StorageSample events carrying any storage metric
 * within the time range.
 */
package com.newrelic.domain.infrastructure.config

import com.newrelic.common.date.NRTime

/**
 * The literal ends in a space so the appended since clause is not glued to the closing
 * parenthesis.
 */
fun storageScreenKeysetNrql(time: NRTime): String {
    return """SELECT keyset() FROM StorageSample WHERE (host.device IS NOT NULL OR host.mountPoint IS NOT NULL OR usedPercent IS NOT NULL OR usedBytes IS NOT NULL OR freeBytes IS NOT NULL OR readIoPerSecond IS NOT NULL OR readBytesPerSecond IS NOT NULL OR writeIoPerSecond IS NOT NULL OR writeBytesPerSecond IS NOT NULL) """ + time.getNrqlSinceFromClause()
}
