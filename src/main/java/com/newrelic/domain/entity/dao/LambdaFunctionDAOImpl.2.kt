package com.newrelic.domain.entity.dao

import app.errors.model.ErrorScreenData
import app.errors.model.ErrorTableRow
import app.errors.model.InvocationScreenData
import app.errors.model.InvocationTableRow
import app.zennono.LabelMapper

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
 * Builds Lambda screen models from several NRQL-backed queries. Most loaders swallow HTTP errors
 * into empty or zero data, and only the Result-returning methods report failures.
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

    suspend fun getErrorDetail(
            accountId: Long,
            timeWindow: NRTime,
            entityGuid: String,
            entityName: String,
            errorId: String
    ): Result<ErrorDetailScreenData> {
        return try {
            coroutineScope {
                val detailAsync = async {
                    errorDetailQuery.getHttpResult(accountId, entityGuid, errorId, timeWindow)
                }

                val tableResponse = when (val response = detailAsync.await()) {
                    is HttpResult.Success -> {
                        ErrorDetailTableRow(
                                id = errorId,
                                errorMessage = response.data.errorMessage,
                                errorCount = response.data.occurrences.toInt(),
                                latestTimestamp = response.data.lastSeen.toLong(),
                                traceId = response.data.traceId
                        )
                    }

                    is HttpResult.Error -> {
                        // An HTTP error here still gives Result.success, with an empty row (count
                        // 0, no message, no timestamp, no trace). Only exceptions, such as a
                        // failed numeric conversion above, become Result.failure.
                        ErrorDetailTableRow(
                                id = errorId,
                                errorMessage = null,
                                errorCount = 0,
                                latestTimestamp = null,
                                traceId = null
                        )
                    }
                }

                Result.success(
                        ErrorDetailScreenData(
                                entityName = entityName,
                                entityGuid = entityGuid,
                                errorDetail = tableResponse
                        )
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Builds the errors screen. Each part degrades on its own: filters, table and total can each
     * be empty or zero while the charts are still built.
     */
    suspend fun getErrorsData(
            accountId: Long,
            entityGuid: String,
            timestamp: NRTime,
            filter: FilterItem,
            entityName: String
    ): ErrorScreenData {
        val keySetDeffered = lambdaKeySetQuery.getHttpResult(accountId, timestamp, entityName)

        // A failed key-set lookup does not fail the screen. It only leaves the context filter list
        // empty.
        val contentFilters = when (val keySetResult = keySetDeffered) {
            is HttpResult.Success -> {
                LabelMapper.buildFilterItems(keySetResult.data, filter)
            }

            is HttpResult.Error -> {
                emptyList()
            }
        }

        val tableData =
                errorTableQuery.getHttpResult(accountId, entityGuid, filter.key, timestamp, serverless = false)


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

        val charts = listOf(
                Widget(
                        id = "Top 5",
                        createdAt = System.currentTimeMillis(),
                        description = "Top 5",
                        visualization = VisualizationType.AREA.visualizationId,
                        configuration = WidgetConfigData(
                                nrqlQueries = listOf(
                                        NrqlQuery(
                                                "SELECT count(*) FROM AwsLambdaInvocationError WHERE (`entityGuid`='$entityGuid') " +
                                                        "FACET `error.class`, `error.message` LIMIT 5 ${timestamp.getNrqlSinceFromClause()} TIMESERIES",
                                                accountId
                                        )
                                ),
                                filters = emptyList()
                        ),
                        layout = Layout(0, 0, 6, 3)
                ),
                Widget(
                        id = "Error rate",
                        createdAt = System.currentTimeMillis(),
                        description = "Error rate (%)",
                        visualization = VisualizationType.LINE.visualizationId,
                        configuration = WidgetConfigData(
                                nrqlQueries = listOf(
                                        NrqlQuery(
                                                "SELECT percentage(count(*), WHERE error IS true) " +
                                                        "FROM AwsLambdaInvocation " +
                                                        "WHERE (`entityGuid`='$entityGuid') " +
                                                        "${timestamp.getNrqlSinceFromClause()} TIMESERIES",
                                                accountId
                                        )
                                ),
                                filters = emptyList()
                        ),
                        layout = Layout(6, 0, 6, 3)
                )
        )

        return ErrorScreenData(
                totalErrorCount = totalCount,
                charts = charts,
                contextFilters = contentFilters,
                errorTableRows = rows
        )
    }

    /**
     * Builds the duration and invocation charts for the invocations screen. The chart queries
     * depend only on the arguments and are not checked against the account's data.
     */
    private fun buildDurationWidgets(
            accountId: Long,
            timestamp: NRTime,
            primaryFilter: FilterItem,
            entityGuid: String
    ): List<Widget> {
        val newFilters = InvocationScreenData.primaryFilterOptions.map {
            it.copy(
                    key = it.key,
                    label = it.label,
                    active = it.key == primaryFilter.key
            )
        }

        return listOf(
                Widget(
                        id = "duration",
                        createdAt = System.currentTimeMillis(),
                        description = "Duration (${primaryFilter.label})",
                        visualization = VisualizationType.AREA.visualizationId,
                        configuration = WidgetConfigData(
                                nrqlQueries = listOf(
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
                                filters = emptyList()
                        )
                ),
                Widget(
                        id = "invocations and errors",
                        createdAt = System.currentTimeMillis(),
                        description = "Invocations and errors",
                        visualization = VisualizationType.LINE.visualizationId,
                        configuration = WidgetConfigData(
                                nrqlQueries = listOf(
                                        NrqlQuery(
                                                "SELECT count(*) " +
                                                        "FROM AwsLambdaInvocation, AwsLambdaInvocationError WHERE (`entityGuid`='$entityGuid') " +
                                                        "${timestamp.getNrqlSinceFromClause()} TIMESERIES FACET eventType()",
                                                accountId
                                        )
                                ),
                                filters = emptyList()
                        )
                )
        )
    }


    /**
     * Builds the invocations screen. The key set, the table and the charts are each built
     * separately, and a failed query empties only its own section.
     */
    suspend fun getInvocationsData(
            accountId: Long,
            entityGuid: String,
            timestamp: NRTime,
            primaryFilter: FilterItem,
            secondaryFilter: FilterItem,
            maybeForth: FilterItem,
            entityName: String
    ): InvocationScreenData {
        val keySetDeffered = lambdaKeySetQuery.getHttpResult(accountId, timestamp, entityName)

        val contentFilters = when (val keySetResult = keySetDeffered) {
            is HttpResult.Success -> {
                // secondaryFilter drives both the context filter list and the table facet below,
                // so both always describe the same attribute.
                LabelMapper.buildFilterItems(keySetResult.data, secondaryFilter)
            }

            is HttpResult.Error -> {
                emptyList()
            }
        }

        // maybeForth.key is passed straight through as a further query argument. It has no other
        // effect on this screen.
        val invocationTableDeffered = invocationTableQuery.getHttpResult(
                accountId, entityGuid, timestamp, secondaryFilter.key, maybeForth.key
        )

        val tableData = when (val invocationTableDefferedResult = invocationTableDeffered) {
            is HttpResult.Success -> {
                invocationTableDefferedResult.data.toList().map {
                    InvocationTableRow(
                            id = it.awsRequestId,
                            awsRequestId = it.facet ?: "",
                            errorCount = it.errorCount?.toInt() ?: 0,
                            externalCallCount = it.externalCallCount?.toInt() ?: 0,
                            maxDuration = it.maxDuration?.toDouble() ?: 0.0,
                            latestTimestamp = it.latestTimestamp ?: 0L,
                            traceId = it.traceId ?: "",
                            type = it.eventType,
                            cloudWatchDuration = it.cloudWatchDuration,
                            webDuration = it.webDuration,
                            duration = it.duration,
                            invocationCount = it.guidCount?.toInt() ?: 0,
                            // known label for the attribute, else derived from its camel-case key
                            facet = LabelMapper.labels[secondaryFilter.key]
                                    ?: secondaryFilter.key.camelCaseToLabel()
                    )
                }
            }

            is HttpResult.Error -> {
                emptyList()
            }
        }

        // Exactly one option is active when primaryFilter.key matches one of the fixed options. If
        // none match, every option is inactive.
        val filters = InvocationScreenData.primaryFilterOptions.map {
            it.copy(
                    active = it.key == primaryFilter.key
            )
        }

        val durationWidgets = buildDurationWidgets(accountId, timestamp, primaryFilter, entityGuid)

        return InvocationScreenData(
                durationWidgets = durationWidgets,
                filters = contentFilters,
                tableData = tableData,
                primaryFilters = filters
        )
    }

    suspend fun getInvocationIds(
            accountId: Long,
            timestamp: NRTime,
            entityGuid: String,
            traceId: String
    ): Result<List<String>> {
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

    suspend fun getInvocationDetail(
            accountId: Long,
            entityGuid: String,
            entityName: String,
            invocatioIds: List<String>,
            timestamp: NRTime
    ): Result<InvocationDetailScreenData> {
        return try {
            // The three queries run concurrently inside this scope. If one throws, the scope
            // cancels the others and rethrows, and the catch below reports it as a single failure.
            coroutineScope {
                // Always 0, so the screen always opens on the first id. The same value is passed
                // on as invocationIndex.
                val index = 0

                // An empty invocatioIds list makes this index throw, and the catch below turns
                // that into Result.failure instead of a crash.
                val invocationId = invocatioIds[index]

                val keySetAsync = async {
                    lambdaKeySetQuery.getHttpResult(accountId, timestamp, entityGuid)
                }

                val lambdaEventAsync = async {
                    lambdaEventQuery.getHttpResult(accountId, entityGuid, invocationId, timestamp)
                }

                val invocationOccurenceDetailAsync = async {
                    invocationsDetailQuery.getHttpResult(
                            accountId,
                            invocationId,
                            entityGuid,
                            invocatioIds,
                            timestamp
                    )
                }

                // Each cast assumes a Success result. If any query returns HttpResult.Error, the
                // cast throws, the whole detail call ends as Result.failure, and no partial screen
                // is built.
                val lambdaEvents =
                        (lambdaEventAsync.await() as HttpResult.Success<List<LambdaEventResponse>>).data

                val keySetAttributes =
                        (keySetAsync.await() as HttpResult.Success<List<KeySetIntersectionAttribute>>).data

                val relatedDurations: List<Attribute> =
                        (invocationOccurenceDetailAsync.await() as HttpResult.Success<List<Attribute>>).data

                Result.success(
                        InvocationDetailScreenData(
                                entityName = entityName,
                                invocationDetailKeySet = keySetAttributes,
                                entityGuid = entityGuid,
                                metricsAttributes = lambdaEvents,
                                invocationIndex = index,
                                invocationId = invocationId,
                                attrs = relatedDurations
                        )
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
