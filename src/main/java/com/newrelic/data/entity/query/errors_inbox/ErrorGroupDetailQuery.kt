package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource
import graphql.QueryVariables

/**
 * Queries error and trace data with two nrql sub queries in a single request.
 */
class ErrorGroupDetailQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * The adapter comes from a derived Moshi that adds NumberClassAdapter, so numbers inside the
     * untyped results maps are read by that adapter while the shared moshi stays unchanged.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    suspend fun getHttpResult(
        accountIds: List<Long>,
        entityGuid: String,
        source: String,
        metricNrql: String,
        time: NRTime?,
        capability: ProductFeatures,
        feature: QuerySource.Feature
    ): HttpResult<Response.Data.Actor> {
        return try {
            // The call is tried at most 3 times. Both NRQL strings are rebuilt inside the lambda
            // on each attempt.
            val responseBody = HttpRetry.retryCall(times = 3) {
                service.queryAsyncCrossAccount(
                    headers = buildQueryHeaders(capability, feature),
                    body = NerdQuery(
                        query = queryString,
                        variables = Variables(
                            accounts = accountIds,
                            traceNrql = getTraceErrorNrql(
                                baseNrqlClause = metricNrql,
                                timeRange = time,
                                eventType = source,
                                instanceGuid = entityGuid,
                            ).toString(),
                            errorNrql = getErrorEventsNrql(
                                metricNrql,
                                time,
                                source,
                                entityGuid
                            ).toString()
                        )
                    )
                )
            }
            // A null body, data or actor becomes an exception here and is turned into
            // HttpResult.Error below, so a Success always carries a non-null actor.
            val data = responseBody.source().toResponse()?.data?.actor
                ?: error("ErrorGroupDetailQuery.getHttpResult: response is null")
            HttpResult.Success(data)
        } catch (e: Exception) {
            // Any exception, including the last failed retry, is logged and returned as a result
            // instead of thrown.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Returns null when the JSON body is the literal null.
     */
    fun BufferedSource.toResponse() = adapter.fromJson(this)

    companion object {

        private fun getErrorEventsNrql(
            baseNrqlClause: String,
            timeRange: NRTime?,
            eventType: String,
            instanceGuid: String
        ): Nrql {
            // A null time range falls back to a default NRTime. The since clause is emitted
            // without quotes.
            val sinceClause = (timeRange ?: NRTime()).getNrqlSinceFromClause(prependSince = false)
            return Nrql(
                select = "*",
                from = listOf(eventType),
                where = "$baseNrqlClause AND entityGuid = '$instanceGuid'",
                since = sinceClause,
                facet = emptyList(),
                limit = "1000",
            )
        }

        private fun getTraceErrorNrql(
            instanceGuid: String,
            timeRange: NRTime?,
            eventType: String,
            baseNrqlClause: String,
        ): Nrql {
            // The app id comes from the entity guid. The applicationIds branch is added only when
            // it is positive.
            val appId = GuidUtil.getComponentIdFromGuid(instanceGuid).toInt()
            val traceFilter = buildString {
                append(baseNrqlClause)
                append(" AND (entityGuid = '$instanceGuid' ")
                if (appId > 0) {
                    append(buildString {
                        // The colons around the id keep 5 from matching 15 or 51 in a
                        // colon-separated list. The branch keeps traces that list this app but
                        // belong to a different appId.
                        append("OR (applicationIds LIKE '%:$appId:%' ")
                        append("\n        |AND appId != $appId)")
                    })
                }
                // trimMargin strips the indent and "|" before AND and drops the blank last line.
                // With appId 5 this gives "base AND (entityGuid = 'g' OR (applicationIds LIKE
                // '%:5:%' \nAND appId != 5)) AND fingerprint IS NOT NULL". Lines in baseNrqlClause
                // that begin with "|" would be trimmed too.
                append(") AND fingerprint IS NOT NULL\n      ")
            }.trimMargin()

            return Nrql(
                select = "*",
                from = listOf("ErrorTrace"),
                where = traceFilter,
                since = (timeRange ?: NRTime()).getNrqlSinceFromClause(prependSince = false),
            )
        }

        // Variable names come from the Variables properties, so renaming a property keeps the
        // query and the sent variables in step. The aliases errorResults and traceResults must
        // match the Actor field names.
        private val queryString = """
            query GetErrorEvents($${Variables::accounts.name}: [Int!]!, $${Variables::traceNrql.name}: Nrql!, $${Variables::errorNrql.name}: Nrql!) { actor { 
            errorResults:nrql(${Variables::accounts.name}: $${Variables::accounts.name}, query: $${Variables::errorNrql.name}) { results totalResult }
            traceResults:nrql(${Variables::accounts.name}: $${Variables::accounts.name}, query: $${Variables::traceNrql.name}) { results totalResult } } }
        """.trimIndent()

        data class Variables(
            val accounts: List<Long>,
            val traceNrql: String,
            val errorNrql: String
        ) : QueryVariables()
    }

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {

            @JsonClass(generateAdapter = true)
            data class Actor(
                val errorResults: Nrql? = null,
                val traceResults: Nrql? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Nrql(
                    val results: List<Map<String, Any>>? = null
                )
            }
        }
    }
}
