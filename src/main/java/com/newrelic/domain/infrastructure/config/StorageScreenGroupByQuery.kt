/*
 * Fetches the storage screen's group-by attribute choices by running the StorageSample keyset
 * query through the configured infrastructure DAO.
 */
package com.newrelic.domain.infrastructure.config

import base.GroupByLoader
import com.newrelic.common.date.NRTime

class StorageScreenGroupByQuery(private val config: StorageScreenConfig) : GroupByLoader {
    override suspend fun invoke(
    timestamp: Long,
    timeRange: NRTime
) =
    config.infrastructureDAO.getGroupByAttributes(timestamp, storageScreenKeysetNrql(timeRange))
}
