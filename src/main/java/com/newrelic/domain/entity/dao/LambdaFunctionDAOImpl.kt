/*
 * Gathers the data behind the Lambda function screens (error and invocation details, the errors
 * list, the invocations list and invocation ids) from seven injected query objects, each returning
 * an HttpResult. Success payloads are mapped through LabelMapper or straight into row and screen
 * models. Failed queries become null, zero or empty parts, so the four screen methods return
 * Result.success even when a query fails, and only getInvocationIds passes a failure on. The two
 * detail methods run their queries concurrently, while the list methods run theirs one after
 * another and then build NRQL chart widgets whose time range comes from the same NRTime. The class
 * keeps no mutable state of its own, so its methods can be called in any order.
 */
package com.newrelic.domain.entity.dao

import app.errors.model.ErrorScreenData
import app.errors.model.ErrorTableRow
import app.errors.model.InvocationScreenData
import app.errors.model.InvocationTableRow
import app.zennono.LabelMapper
import model.DataResult

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Layout
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.data.entity.query.lambda.ErrorDetailQuery
import com.newrelic.data.entity.query.lambda.ErrorTableQuery
import com.newrelic.data.entity.query.lambda.InvocationTableQuery
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery
import com.newrelic.data.entity.query.lambda.InvocationsIdQuery
import com.newrelic.data.entity.query.lambda.LambdaEventQuery
import com.newrelic.data.entity.query.lambda.LambdaKeySetQuery
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Each public method reads only the queries it needs. lambdaEventQuery and lambdaKeySetQuery are
 * each shared by two methods, and every other query serves exactly one.
 */
class LambdaFunctionDAOImpl(
        private val invocationsIdQuery: InvocationsIdQuery,
        private val invocationsDetailQuery: InvocationsDetailQuery,
        private val lambdaEventQuery: LambdaEventQuery,
        private val lambdaKeySetQuery: LambdaKeySetQuery,
        private val invocationTableQuery: InvocationTableQuery,
        private val errorTableQuery: ErrorTableQuery,
        private val errorDetailQuery: ErrorDetailQuery
) {

    /**
     * Gets the summary and attribute tables for one error event; the attribute half comes from the
     * same event query that getInvocationDetail uses.
     */
    suspend fun getErrorDetail(
        accountId: Long,
        entityGuid: String,
        entityName: String,
        transactionName: String,
        timestamp: NRTime
    ): Result<DataResult> {
        // coroutineScope returns only after both async children finish, and an exception thrown in
        // either one cancels the other and is rethrown to the caller rather than becoming a null
        // part.
        return coroutineScope {
            // Both queries run concurrently; a failed query leaves its part of the result empty
            val errorDetail = async { errorDetailQuery.getHttpResult(accountId, entityGuid, entityName, transactionName, timestamp) }
            val lambdaEvent = async { lambdaEventQuery.getHttpResult(accountId, entityGuid, timestamp) }

            // Both requests have already started, so awaiting them in this order costs only as
            // long as the slower request.
            val errorDetailResult = errorDetail.await()
            val lambdaEventResult = lambdaEvent.await()

            // The error rows are wrapped in the ErrorsAndInvocations shape of the invocation
            // response, so the same buildInvocationDetail mapping serves both errors and
            // invocations.
            val eventTableSummary = when(errorDetailResult) {
                is HttpResult.Success -> LabelMapper.buildInvocationDetail(
                    InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations(
                        InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations.Errors(errorDetailResult.data.results)
                    )
                )
                is HttpResult.Error -> null
            }
            val eventTableDetail = when(lambdaEventResult) {
                is HttpResult.Success -> LabelMapper.buildAttributes(lambdaEventResult.data)
                is HttpResult.Error -> null
            }

            // If both queries fail, the result is still a success holding two nulls, and callers
            // must handle each part being absent.
            return@coroutineScope Result.success(DataResult(eventTableSummary, eventTableDetail))
        }
    }

    /**
     * Same flow as getErrorDetail, except that the invocation response already has the shape
     * buildInvocationDetail expects, so no rewrapping is needed.
     */
    suspend fun getInvocationDetail(
        accountId: Long,
        entityGuid: String,
        entityName: String,
        invocationIds: List<String>,
        timestamp: NRTime
    ): Result<DataResult> {
        return coroutineScope {
            // Both queries run concurrently; a failed query leaves its part of the result empty
            val invocationDetail = async { invocationsDetailQuery.getHttpResult(accountId, entityGuid, entityName, invocationIds, timestamp) }
            val lambdaEvent = async { lambdaEventQuery.getHttpResult(accountId, entityGuid, timestamp) }

            val invocationDetailResult = invocationDetail.await()
            val lambdaEventResult = lambdaEvent.await()

            val eventTableSummary = when(invocationDetailResult) {
                is HttpResult.Success -> LabelMapper.buildInvocationDetail(invocationDetailResult.data)
                is HttpResult.Error -> null
            }
            val eventTableDetail = when(lambdaEventResult) {
                is HttpResult.Success -> LabelMapper.buildAttributes(lambdaEventResult.data)
                is HttpResult.Error -> null
            }

            return@coroutineScope Result.success(DataResult(eventTableSummary, eventTableDetail))
        }
    }

    /**
     * Runs the key set query and then the error table query in sequence, with no async, then adds
     * two fixed chart definitions.
     */
    suspend fun getErrorsData(
            accountId: Long,
            entityGuid: String,
            timestamp: NRTime,
            filter: FilterItem,
            entityName: String
    ): Result<ErrorScreenData> {
        // Despite its name, this holds a finished HttpResult rather than a Deferred, because the
        // call suspends until the request completes.
        val keySetDeffered = lambdaKeySetQuery.getHttpResult(accountId, timestamp, entityName)

        val contentFilters = when (val keySetResult = keySetDeffered) {
            is HttpResult.Success -> {
                // Null keys are dropped before mapping, and the caller's filter is passed along so
                // the built group-by list can reflect the current choice.
                LabelMapper.buildFilterItems(keySetResult.data.filterNotNull(), filter)
            }

            is HttpResult.Error -> {
                // A failed key set query leaves the group-by options empty but does not stop the
                // table and charts from loading.
                emptyList()
            }
        }

        // The table is faceted by the chosen filter's key. isFiltered is always false here.
        val tableData =
                errorTableQuery.getHttpResult(accountId, entityGuid, filter.key, timestamp, isFiltered = false)


        // On failure, the screen gets a count of 0 and no rows, which looks the same as a period
        // with no errors.
        val (totalCount, rows) = when (tableData) {
            is HttpResult.Success -> {
                Pair(
                        tableData.data.totalResult.count,
                        tableData.data.results.map {
                            ErrorTableRow(it.count, it.facet)
                        }
                )
            }

            is HttpResult.Error -> Pair(0, emptyList())
        }

        // Both charts take their range from timestamp.getNrqlSinceFromClause(), matching the table
        // query's timestamp. The two layouts differ only in their first value, 0 versus 6.
        val charts = listOf(
                Widget(
                        widgetId = "Top 5",
                        uniqueId = System.currentTimeMillis(),
                        title = "Top 5",
                        visualizationId = VisualizationType.AREA.visualizationId,
                        `data` = WidgetConfigData(
                                nrql = listOf(
                                        NrqlQuery(
                                                "SELECT count(*) FROM AwsLambdaInvocationError WHERE (`entityGuid`='$entityGuid') " +
                                                        "FACET `error.class`, `error.message` LIMIT 5 ${timestamp.getNrqlSinceFromClause()} TIMESERIES",
                                                accountId
                                        )
                                ),
                                nrqlFilters = emptyList()
                        ),
                        layout = Layout(0, 0, 6, 3)
                ),
                Widget(
                        widgetId = "Error rate",
                        uniqueId = System.currentTimeMillis(),
                        title = "Error rate (%)",
                        visualizationId = VisualizationType.LINE.visualizationId,
                        `data` = WidgetConfigData(
                                nrql = listOf(
                                        NrqlQuery(
                                                "SELECT percentage(count(*), WHERE error IS true) " +
                                                        "FROM AwsLambdaInvocation " +
                                                        "WHERE (`entityGuid`='$entityGuid') " +
                                                        "${timestamp.getNrqlSinceFromClause()} TIMESERIES",
                                                accountId
                                        )
                                ),
                                nrqlFilters = emptyList()
                        ),
                        layout = Layout(6, 0, 6, 3)
                )
        )

        // groupBy carries the facet options from the key set query, and tableData carries the rows
        // faceted by filter.key.
        return Result.success(ErrorScreenData(
                totalResult = totalCount,
                errorWidgets = charts,
                groupBy = contentFilters,
                tableData = rows
        ))
    }

    /**
     * Builds the two invocation charts without any network call. The duration chart computes the
     * percentile named by primaryFilter.key for eight duration attributes. For example, a key of
     * 95 makes each term read like percentile(`duration`, 95), and the label fills the title.
     */
    fun buildDurationWidgets(
            accountId: Long,
            timestamp: NRTime,
            primaryFilter: FilterItem,
            entityGuid: String
    ): List<Widget> {
        val newFilters = InvocationScreenData.percentileFilters.map {
            it.copy(
                    key = it.key,
                    label = it.label,
                    isSelected = it.key == primaryFilter.key
            )
        }

        // Unlike the error charts, these widgets pass no layout argument.
        return listOf(
                Widget(
                        widgetId = "duration",
                        uniqueId = System.currentTimeMillis(),
                        title = "Duration (${primaryFilter.label})",
                        visualizationId = VisualizationType.AREA.visualizationId,
                        `data` = WidgetConfigData(
                                nrql = listOf(
                                        NrqlQuery(
                                                "SELECT " +
                                                        "percentile(`databaseDuration`, ${primaryFilter.key}) " +
                                                        "as 'Database'," +
                                                        "percentile(`externalDuration`, ${primaryFilter.key}) " +
                                                        "as 'External'," +
                                                        "percentile(`cloudWatchDuration`, ${primaryFilter.key}) " +
                                                        "as 'TotalDuration'," +
                                                        "percentile(`duration`, ${primaryFilter.key}) " +
                                                        "as 'Duration'," +
                                                        "percentile(`memcacheDuration`, ${primaryFilter.key}) " +
                                                        "as 'Memcache'," +
                                                        "percentile(`queueDuration`, ${primaryFilter.key}) " +
                                                        "as 'Queue'," +
                                                        "percentile(`transportDuration`, ${primaryFilter.key}) " +
                                                        "as 'Transport'," +
                                                        "percentile(`webDuration`, ${primaryFilter.key}) " +
                                                        "as 'Web' " +
                                                        "FROM AwsLambdaInvocation " +
                                                        "WHERE (`entityGuid`='$entityGuid' ) " +
                                                        "${timestamp.getNrqlSinceFromClause()} TIMESERIES",
                                                accountId
                                        )
                                ),
                                nrqlFilters = emptyList()
                        )
                ),
                Widget(
                        widgetId = "invocations and errors",
                        uniqueId = System.currentTimeMillis(),
                        title = "Invocations and errors",
                        visualizationId = VisualizationType.LINE.visualizationId,
                        `data` = WidgetConfigData(
                                nrql = listOf(
                                        NrqlQuery(
                                                "SELECT count(*) " +
                                                        "FROM AwsLambdaInvocation, AwsLambdaInvocationError WHERE (`entityGuid`='$entityGuid') " +
                                                        "${timestamp.getNrqlSinceFromClause()} TIMESERIES FACET eventType()",
                                                accountId
                                        )
                                ),
                                nrqlFilters = emptyList()
                        )
                )
        )
    }


    /**
     * primaryFilter picks the duration percentile, secondaryFilter picks the group-by attribute of
     * the table, and maybeForth's key is passed to the table query as well. The queries run one
     * after another.
     */
    suspend fun getInvocationsData(
            accountId: Long,
            entityGuid: String,
            timestamp: NRTime,
            primaryFilter: FilterItem,
            secondaryFilter: FilterItem,
            maybeForth: FilterItem,
            entityName: String
    ): Result<InvocationScreenData> {
        val keySetDeffered = lambdaKeySetQuery.getHttpResult(accountId, timestamp, entityName)

        val contentFilters = when (val keySetResult = keySetDeffered) {
            is HttpResult.Success -> {
                // Passing secondaryFilter lets the built group-by options reflect the attribute
                // the table is currently grouped by.
                LabelMapper.buildFilterItems(keySetResult.data.filterNotNull(), secondaryFilter)
            }

            is HttpResult.Error -> {
                emptyList()
            }
        }

        // The argument order matters: timestamp comes before the two filter keys, in a different
        // position from errorTableQuery's parameters.
        val invocationTableDeffered = invocationTableQuery.getHttpResult(
                accountId, entityGuid, timestamp, secondaryFilter.key, maybeForth.key
        )

        val tableData = when (val invocationTableDefferedResult = invocationTableDeffered) {
            is HttpResult.Success -> {
                // Missing numeric values become 0 and missing strings become "", so a row with a
                // null errorCount and a guidCount of 3 shows 0 errors and 3 invocations.
                // awsRequestId, eventType and the three durations pass through unchanged.
                invocationTableDefferedResult.data.toList().map {
                    InvocationTableRow(
                            awsRequestId = it.awsRequestId,
                            facet = it.facet ?: "",
                            errorCount = it.errorCount?.toInt() ?: 0,
                            externalCalls = it.externalCallCount?.toInt() ?: 0,
                            maxDuration = it.maxDuration?.toDouble() ?: 0.0,
                            latestTimestamp = it.latestTimestamp ?: 0L,
                            traceId = it.traceId ?: "",
                            eventType = it.eventType,
                            cloudWatchDuration = it.cloudWatchDuration,
                            webDuration = it.webDuration,
                            duration = it.duration,
                            invocations = it.guidCount?.toInt() ?: 0,
                            // known label for the attribute, else derived from its camel-case key
                            facetLabel = LabelMapper.labels[secondaryFilter.key]
                                    ?: secondaryFilter.key.camelCaseToLabel()
                    )
                }
            }

            is HttpResult.Error -> {
                emptyList()
            }
        }

        // copy keeps each percentile entry as is and only sets isSelected. If no entry's key
        // equals primaryFilter.key, none is marked selected.
        val filters = InvocationScreenData.percentileFilters.map {
            it.copy(
                    isSelected = it.key == primaryFilter.key
            )
        }

        // Uses the same primaryFilter as the selection above, so the selected filter and the chart
        // title agree.
        val durationWidgets = buildDurationWidgets(accountId, timestamp, primaryFilter, entityGuid)

        // durationFilters is filled with a new ArrayList built from the mapped list.
        return Result.success(InvocationScreenData(
                invocationWidgets = durationWidgets,
                groupBy = contentFilters,
                tableData = tableData,
                durationFilters = ArrayList(filters)
        ))
    }

    /**
     * Unlike the other methods, a failed query here is returned as Result.failure carrying the
     * query's throwable.
     */
    suspend fun getInvocationIds(
            accountId: Long,
            timestamp: NRTime,
            entityGuid: String,
            traceId: String
    ): Result<List<String>> {
        // Ids that are null or empty are removed, so a response with no usable ids gives a
        // successful empty list.
        return when (val result = invocationsIdQuery.getHttpResult(accountId, entityGuid, traceId, timestamp)) {
            is HttpResult.Success -> {
                // only invocations that carry an id
                Result.success(
                        result.data
                                .filter { !it.invocationId.isNullOrEmpty() }
                                .map { it.invocationId ?: "" }
                )
            }

            is HttpResult.Error -> Result.failure(result.throwable)
        }
    }
}
