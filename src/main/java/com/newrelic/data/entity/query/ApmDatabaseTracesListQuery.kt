/*
 * Loads slow SQL traces for an APM entity through a NerdQuery, not through NRQL, and sorts them
 * locally. getHttpResult fills ApmSlowQueriesQuery variables from the guid, filter and time window
 * and sends them through HttpRetry. It parses the body with the same query class, maps each trace
 * to an EntityTrace and then calls sortResult. getNrql only returns an empty Nrql.
 */
package com.newrelic.data.entity.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.data.entity.query.apm.ApmSlowQueriesQuery
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders

class ApmDatabaseTracesListQuery(moshi: Moshi) :
    EntityTracesListQuery(moshi) {

    /**
     * Parses the response body; the query text itself is read statically from the class.
     */
    private val dataQuery = ApmSlowQueriesQuery(moshi = moshi)

    override suspend fun getHttpResult(
        service: QuabedorServiceV2,
        accountId: Long,
        guid: String,
        filter: String?,
        time: NRTime,
        sortByOption: String?,
        capability: ProductFeatures,
    ): HttpResult<List<EntityTrace>> {
        return try {
            val response = HttpRetry.retryCall(3) {
                // The NerdQuery is built inside the retried block, so every attempt reads
                // time.since() and time.until() afresh.
                val query = NerdQuery(
                    query = ApmSlowQueriesQuery.query,
                    variables = ApmSlowQueriesQuery.Variables(
                        entityGuid = guid,
                        // SQL LIKE pattern: match everything when no filter is set
                        databaseMetricNamePattern = if (filter == null) {
                            "%"
                        } else {
                            "%$filter%"
                        },
                        startTimeMin = time.since().time,
                        startTimeMax = time.until().time,
                    ),
                )
                service.queryAsyncCrossAccount(
                    buildQueryHeaders(capability, QuerySource.Feature.EXPLORER_ENTITY_DETAIL),
                    query,
                )
            }
            // A null parse, or a missing level anywhere in data.actor.entity.sqlTraces, gives an
            // empty list and so a Success with no traces, not an Error.
            dataQuery.toResponse(response.source())?.data?.actor?.entity?.sqlTraces.orEmpty().let { list ->
                list.map {
                    // The same id fills both key and id. maxCallTime becomes the count, so "Query
                    // time" ranks traces by their slowest call.
                    EntityTrace(
                        firstOccurrence = it.startTime,
                        lastOccurrence = null,
                        count = it.maxCallTime,
                        countFormatted = null,
                        secondCount = null,
                        firstValue = it.path,
                        secondValue = null,
                        message = it.sql,
                        key = it.id,
                        id = it.id,
                        firstOccurrenceFormatted = null,
                        lastOccurrenceFormatted = null,
                    )
                }
            }
            .let { sortResult(it, sortByOption) }
            .let { HttpResult.Success(it) }
        } catch (e: Exception) {
            // Any exception that escapes, including the last failure from the retried call, is
            // logged and returned as HttpResult.Error, so callers never see it thrown.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    override fun getNrql(
        guid: String, 
        sortByOption: String?, 
        filter: String?, 
        time: NRTime,
    ): Nrql {
        // Nothing to query with NRQL here; the data for this list comes from getHttpResult.
        return Nrql(from = emptyList())
    }

    @Suppress("CognitiveComplexMethod")
    override fun sortResult(
        results: List<EntityTrace>, 
        sortByOption: String?,
    ): List<EntityTrace> {
        // "Date" puts the newest first and "Query time" the slowest first; "Path" is ascending and
        // case-sensitive; any other option, including null, goes to the base sort.
        return when (sortByOption) {
            "Date" -> {

                results.sortedByDescending { it.firstOccurrence }
            }

            "Query time" -> {

                // Comparing as Double keeps the order numeric whatever number type count holds.
                results.sortedByDescending { it.count.toDouble() }
            }

            "Path" -> {

                results.sortedBy { it.firstValue }
            }

            else -> {

                super.sortResult(results, sortByOption)
            }
        }
    }
}
