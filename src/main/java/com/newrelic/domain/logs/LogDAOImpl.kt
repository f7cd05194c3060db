/*
 * Implements LogRepository by calling the injected query objects and turning each HttpResult into
 * a Kotlin Result holding domain types. Single-source methods return failure when the query
 * reports an error. getLogListData calls three queries one after another and merges them in
 * combineLogListResults. In that merge, a query that reports an error yields an empty part rather
 * than a failure, so only thrown exceptions make the whole call fail.
 */
package com.newrelic.domain.logs

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.request.CdsLogChartQueryV3
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.data.logs.query.GetLogAttributesQuery
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response.Data.Actor.Nrql.KeyResults.KeySet
import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery
import com.newrelic.data.logs.query.GetLogPartitionsQuery
import com.newrelic.data.logs.query.GetLogQuery
import com.newrelic.data.logs.query.GetLogsQuery
import com.newrelic.network.http.HttpResult
import app.chart3.ChartPoint
import app.chart3.LogAttribute
import app.chart3.LogChartData
import app.chart3.LogEntry
import app.chart3.LogListData

/**
 * Each constructor query is used by one method only, and getLogListData is the one method that
 * uses three of them.
 */
class LogDAOImpl internal constructor(
    private val logsQuery: GetLogsQuery,
    private val logAttributesQuery: GetLogAttributesQuery,
    private val chartQuery: CdsLogChartQueryV3,
    private val logQuery: GetLogQuery,
    private val filterAttributeValuesQuery: GetLogFilterAttributeValuesQuery,
    private val partitionsQuery: GetLogPartitionsQuery,
) : LogRepository {

    /**
     * Fetches one log by message id in the since..until window and returns its attributes with
     * message first, then time, then the rest in key order.
     */
    override suspend fun getLog(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        logMessageId: String,
        since: Long,
        until: Long,
    ): Result<LogEntry> = when (
        val result = logQuery.getHttpResult(
            accountIds,
            logEventTypes,
            logMessageId,
            since,
            until,
        )
    ) {
        is HttpResult.Success -> {
            val data = result.data
            // Only the first NRQL result row is used. A missing step anywhere in the path, or an
            // empty result list, returns a failure wrapping NullPointerException instead of
            // throwing.
            val rawLogData = data.data?.actor?.account?.nrql?.results?.firstOrNull()
                ?: return Result.failure(NullPointerException())
            // Sorting by key gives the alphabetical base order before the two keys are moved to
            // the front.
            val attributeList = rawLogData
                .mapValues { value ->
                    LogAttribute(value.value)
                }.toList()
                .sortedBy { it.first }
                .toMutableList()

            // Move "time" to the front, then "message" in front of it
            for ((index, kvp) in attributeList.withIndex()) {
                if (kvp.first == "time") {
                    attributeList.removeAt(index)
                    attributeList.add(0, kvp)
                    // The break leaves the loop right after the list is changed, so the iterator
                    // never advances over a modified list.
                    break
                }
            }

            // This runs after the time move, so message lands at index 0 and time at index 1. For
            // example, [a, message, time] becomes [time, a, message] and then [message, time, a].
            for ((index, kvp) in attributeList.withIndex()) {
                if (kvp.first == "message") {
                    attributeList.removeAt(index)
                    attributeList.add(0, kvp)
                    break
                }
            }

            // Drop message ids and internal "newrelic." attributes except the source
            val truncatedData = attributeList
                .filter { (key, _) ->
                    (!Regex("messageId").containsMatchIn(key)) &&
                            (!key.startsWith("newrelic.") ||
                                    key == "newrelic.source")
                }
                .toMap()
            // toMap keeps the list's order. The messageId regex matches anywhere in a key, so
            // every key containing it is dropped. timestamp and messageId are read from the
            // unfiltered row, and a missing or wrongly typed value gives -1 or "-1".
            Result.success(
                LogEntry(
                    timestamp = (rawLogData["timestamp"] as? Number)?.toLong() ?: -1,
                    messageId = rawLogData["messageId"] as? String ?: "-1",
                    attributes = truncatedData,
                ),
            )
        }

        is HttpResult.Error -> Result.failure(result.throwable)
    }

    /**
     * The NRTime range is turned into since and until values through time before querying.
     */
    override suspend fun getLogFilterAttributeValues(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        attribute: FilterAttribute,
        timeRange: NRTime,
    ): Result<List<FilterItem>> = when (
        val result = filterAttributeValuesQuery.getHttpResult(
            accountIds,
            logEventTypes,
            attribute,
            timeRange.since().time,
            timeRange.until().time,
        )
    ) {
        is HttpResult.Success -> {
            val data = result.data
            // The first part of the response pair supplies one type shared by every item. Null or
            // empty values are dropped, and each value serves as both key and label.
            Result.success(
                data.second
                    .filter { !it.isNullOrEmpty() }
                    .map { FilterItem(key = it, label = it, type = data.first.type) },
            )
        }

        is HttpResult.Error -> Result.failure(result.throwable)
    }

    override suspend fun getLogListData(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        filters: List<NrqlFilter>,
        logPartitions: List<LogPartition>?,
        attributes: List<FilterItem>?,
        searchTerm: String,
        timeRange: NRTime,
    ): Result<LogListData> = try {
        // A null partition list stays null for the logs and attribute queries but becomes an empty
        // list for the chart query through orEmpty.
        val selectedPartitions = logPartitions?.map { partition -> partition.targetDataPartition }
        // Each chosen attribute becomes a CONTAINS filter on the search term joined with OR. For
        // example, two attributes and the term "err" give two filters, each matching "err".
        val attributeFilters = attributes?.map { item ->
            NrqlFilter(
                FilterAttribute(item.key, item.type),
                NrqlFilter.Operator.CONTAINS, listOf(searchTerm),
                NrqlFilter.FilterVerb.OR,
            )
        }

        // The three calls run in sequence inside this suspend function, with no concurrency
        // between them.
        val logEntryResponse = logsQuery.getHttpResult(
            accountIds = accountIds,
            logEventTypes = logEventTypes,
            filters = filters,
            partitions = selectedPartitions,
            attributes = attributeFilters,
            searchTerm = searchTerm,
            since = timeRange.since().time,
            until = timeRange.until().time,
        )
        val dashboardChartResponse = chartQuery.getHttpResult(
            accountIds = accountIds,
            logEventTypes = logEventTypes,
            filters = filters,
            partitions = selectedPartitions.orEmpty(),
            attributes = attributeFilters.orEmpty(),
            searchTerm = searchTerm,
            time = timeRange,
        )
        // Filters, search text and attributes are not passed here, so the filter list covers every
        // attribute in the selected partitions and time range.
        val metaResponse = logAttributesQuery.getHttpResult(
            accountIds = accountIds,
            logEventTypes = logEventTypes,
            partitions = selectedPartitions,
            since = timeRange.since().time,
            until = timeRange.until().time,
        )

        // Query errors returned as HttpResult.Error do not fail this result. Only exceptions,
        // including any thrown while combining, reach the catch.
        Result.success(combineLogListResults(logEntryResponse, dashboardChartResponse, metaResponse))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * A null target data partition is stored as an empty string.
     */
    override suspend fun getLogPartitions(
        accountIds: List<Long>,
    ): Result<List<LogPartition>> = when (val result = partitionsQuery.getHttpResult(accountIds)) {
        is HttpResult.Success -> Result.success(
            result.data.map { partition ->
                LogPartition(
                    partition.nrql,
                    partition.targetDataPartition ?: "",
                )
            },
        )

        is HttpResult.Error -> Result.failure(result.throwable)
    }

    /**
     * Converts each response independently, and an Error response contributes an empty list or an
     * empty chart.
     */
    private suspend fun combineLogListResults(
        logEntryResponse: HttpResult<List<Map<String, Any?>>>,
        dashboardChartResponse: HttpResult<List<CdsLogChartQueryV3.Response>>,
        metaResponse: HttpResult<List<KeySet>>,
    ): LogListData {
        val logList = when (logEntryResponse) {
            is HttpResult.Error -> emptyList()
            is HttpResult.Success -> {
                // Unlike getLog, list entries keep every attribute, including message ids and
                // newrelic ones, with no sorting or reordering.
                logEntryResponse.data.map { entry ->
                    val truncatedData = entry.mapValues { value ->
                        LogAttribute(value.value)
                    }
                    LogEntry(
                        timestamp = (entry["timestamp"] as? Number)?.toLong() ?: -1,
                        messageId = entry["messageId"] as? String ?: "-1",
                        attributes = truncatedData,
                    )
                }
            }
        }

        val chartData = when (dashboardChartResponse) {
            is HttpResult.Success -> {
                // Each datum is read as [x, y] and total sums the y values. For example,
                // [[1000,3],[2000,5]] gives points (1000,3f) and (2000,5f) with total 8. A datum
                // shorter than two elements throws, which getLogListData turns into a failure.
                var total = 0L
                // Only the first series of the first response is used. With no response or no
                // series, the chart is empty.
                val items = dashboardChartResponse.data.firstOrNull()?.series?.firstOrNull()?.data?.map { datum ->
                    total += datum[1]
                    ChartPoint(xValue = datum[0], yValue = datum[1].toFloat())
                }.orEmpty()
                LogChartData(items, total)
            }

            is HttpResult.Error -> LogChartData(emptyList(), 0)
        }

        // Every attribute key from the metadata query becomes a filter item, with the key also
        // used as the label.
        val chartFilters = when (metaResponse) {
            is HttpResult.Error -> emptyList()
            is HttpResult.Success -> metaResponse.data.map { entry ->
                FilterItem(key = entry.key, label = entry.key, type = entry.type)
            }
        }

        return LogListData(
            logs = logList,
            logChartData = chartData,
            logAttributes = chartFilters,
        )
    }
}
