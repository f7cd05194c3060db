/*
 * Declares suspending reads for logs, each returning a Result that holds either the value or a
 * failure; every read but the partition lookup is scoped by account ids and log event types.
 */
package com.newrelic.domain.logs

import app.chart3.LogEntry
import app.chart3.LogListData
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter

/** The logs data the log screens read: the list with its chart and attributes, one log, filter values, partitions. */
interface LogRepository {
    /**
     * Fetches one entry by its message id, looked up only between since and until.
     */
    suspend fun getLog(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        logMessageId: String,
        since: Long,
        until: Long,
    ): Result<LogEntry>

    /**
     * Returns the selectable values of one filter attribute over the given time range.
     */
    suspend fun getLogFilterAttributeValues(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        attribute: FilterAttribute,
        timeRange: NRTime,
    ): Result<List<FilterItem>>

    suspend fun getLogListData(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        filters: List<NrqlFilter>,
        logPartitions: List<LogPartition>?,
        attributes: List<FilterItem>?,
        searchTerm: String,
        timeRange: NRTime,
    ): Result<LogListData>

    suspend fun getLogPartitions(accountIds: List<Long>): Result<List<LogPartition>>
}
