/*
 * Builds an NRQL query over Lambda invocation and span events for one entity, sends it through the
 * cross-account query service, and decodes the JSON reply into per-facet result rows.
 * getHttpResult drives the flow: toRequest produces the NerdQuery, the service call runs inside
 * HttpRetry.retryCall(3), and toResponse parses the body with an adapter created once per
 * instance. Failures become HttpResult.Error values instead of exceptions. The nested Response
 * classes mirror the JSON path data.actor.account.nrql.results.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.nrqlVariablesFromString
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.KotlinHelpers
import okio.BufferedSource

class InvocationTableQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * newBuilder works on a copy, so adding NumberClassAdapter leaves the injected moshi
     * unchanged; the adapter is built once and reused by every toResponse call.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(accountId: Long,
                              guid: String,
                              time: NRTime,
                              facet: String,
                              orderBy: String): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> {
        // Any Exception from the request, the retries or the parsing is logged and returned as
        // HttpResult.Error, so callers never see it thrown.
        return try {
            val query = HttpRetry.retryCall(3) {
                // The request is rebuilt inside the retry block, so each attempt sends a fresh
                // NerdQuery with the same arguments.
                service.queryAsyncCrossAccount(
                    KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.INFRA,
                        Feature.LAMBDA_DETAIL
                        ), this@InvocationTableQuery.toRequest(accountId, guid, facet, orderBy, time))
            }
            // use closes the response body after the source is read, even if parsing throws.
            val response = query.use { this.toResponse(it.source()) }
            // A null at any step of the path, or a null parsed response, gives an empty list, so a
            // reply with no rows still counts as a Success.
            val resp = response?.data?.actor?.account?.nrql?.results ?: emptyList()
            HttpResult.Success(resp)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }


    fun toRequest(accountId: Long, guid: String, facet: String, orderBy: String, time: NRTime): NerdQuery {
        // Both event types are queried together, which is why the trace column can reference Span
        // fields.
        val eventTypes = listOf("AwsLambdaInvocation", "Span")

        val invocationIdColumn = "latest(aws.requestId) as `awsRequestId`"
        val eventTypeColumn = "latest(aws.lambda.eventSource.eventType) as `eventType`"
        val latestTimestampColumn = "latest(timestamp) as `latestTimestamp`"
        val entityCount = "count(entityGuid) as `entityGuidCount`"
        val maxDuration = "max(duration) as `maxDuration`"
        // Only rows whose error attribute is true are counted here.
        val errorCount = "filter(count(*), WHERE error IS true) as `errorCount`"
        val traceCount = " filter(count(Span.`invocationId`), WHERE traceId IS NOT NULL) as `traceId`"
        val guidCount = "count(guid) as `guidCount`"
        val externalCallCount = "sum(externalCallCount) as `externalCallCount`"
        val webDuration = "latest(webDuration) as `webDuration`"
        val cloudWatch = "latest(cloudWatchDuration) as `cloudWatchDuration`"
        val duration = "latest(duration) as `duration`"

        // Each backtick alias must match a field name in Response.Data.Actor.Account.Nrql.Result,
        // or that value will not be filled in.
        val selectClause = listOf(
            latestTimestampColumn,
            invocationIdColumn,
            eventTypeColumn,
            entityCount,
            maxDuration,
            errorCount,
            traceCount,
            guidCount,
            externalCallCount,
            webDuration,
            cloudWatch,
            duration


        ).joinToString(", ")

        val stringBuilder = StringBuilder()
        stringBuilder.append(
            Nrql(
                selectClause,
                eventTypes,
                where = "(`entityGuid`='" + guid + "')",
                since = time.getNrqlSinceFromClause(false),
                facet = listOf(facet),
                limit = "100",
                orderBy = orderBy
            ).toString()
        )

        // The finished NRQL text and accountId are passed as variables to the query loaded under
        // this name.
        return NerdQuery(
            NerdQuery.loadQuery("InvocationTableQuery", 2),
            nrqlVariablesFromString(accountId, stringBuilder.toString())
        )
    }

    /**
     * The result is null when the body is a JSON null, and malformed JSON throws; getHttpResult
     * handles both cases.
     */
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }



    /**
     * Every field is nullable with a null default, so missing keys decode as null and do not fail
     * the parse.
     */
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
                val account: Account? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>? = null
                    ) {
                        /**
                         * facet holds the grouped value, and the other properties take their names
                         * from the select-clause aliases built in toRequest.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val awsRequestId: String? = null,
                            val entityGuidCount: Number? = null,
                            val errorCount: Number? = null,
                            val eventType: String? = null,
                            val externalCallCount: Number? = null,
                            val facet: String? = null,
                            val guidCount: Number? = null,
                            val latestTimestamp: Long? = null,
                            val maxDuration: Double? = null,
                            val traceId: String?= null,
                            val duration: Double?= null,
                            val webDuration: Double?= null,
                            val cloudWatchDuration: Double?= null

                        )
                    }
                }
            }
        }
    }
}
