/*
 * Runs one NRQL query for a Lambda entity's invocation events and returns the raw result rows.
 * getHttpResult builds the request with toRequest and sends it through the service inside
 * HttpRetry.retryCall(3). It then parses the body with toResponse into the nested Response classes
 * and flattens them to the results list. Any exception ends as HttpResult.Error instead of
 * propagating to the caller.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.NrqlQueries
import com.newrelic.core.quabedor.api.nrqlVariablesFromString
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import java.io.IOException
import okio.BufferedSource
import app.util.KotlinHelpers

class LambdaEventQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    /**
     * Built once per instance from a new builder seeded with the injected Moshi, plus
     * NumberClassAdapter, so the caller's Moshi instance itself is not altered; values inside the
     * results maps are decoded with this configuration.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder()
            .add(NumberClassAdapter)
            .build()
            .adapter(Response::class.java)

    /**
     * Mirrors the data.actor.account.nrql.results path of the response; every level defaults to
     * null, so a missing key at any depth becomes an empty list in getHttpResult rather than a
     * parse error.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null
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
                        val results: List<Map<String, Any?>>? = null
                    )
                }
            }
        }
    }

    suspend fun getHttpResult(
        accountId: Long,
        guid: String,
        time: NRTime
    ): HttpResult<List<Map<String, Any?>>> = try {
        val response = toResponse(
            HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.INFRA,
                        QuerySource.Feature.LAMBDA_DETAIL
                    ),
                    toRequest(accountId, guid, time)
                )
            }.source()
        )

        // The ?. chain turns any absent level into null and orEmpty turns that into an empty list,
        // so Success never holds null; for example {"data":{"actor":null}} gives
        // Success(emptyList()).
        HttpResult.Success(
            response?.data?.actor?.account?.nrql?.results.orEmpty()
        )
    } catch (exception: Exception) {
        NRLogger.logError(TAG, exception)
        HttpResult.Error(
            exception
        )
    }

    fun toRequest(
        accountId: Long,
        guid: String,
        time: NRTime,
    ): NerdQuery {
        // Asks for at most one AwsLambdaInvocation event of this entity that has either an event
        // source ARN or an HTTP status code, limited to the window given by the since clause of
        // time.
        val nrql =
            "SELECT * FROM AwsLambdaInvocation WHERE (`entityGuid`='$guid') AND ((aws.lambda.eventSource.arn IS NOT NULL) OR (http.statusCode IS NOT NULL)) LIMIT 1 ${time.getNrqlSinceFromClause()}"
        // The NRQL text goes out as a variable, paired with accountId, of the query built under
        // the name InvocationFindFacetQuery.
        return NerdQuery(
            NrqlQueries.buildNrqlQuery("InvocationFindFacetQuery", 20),
            nrqlVariablesFromString(accountId, nrql)
        )
    }

    /**
     * Returns whatever the adapter yields, which may be null; malformed JSON or a failed read
     * throws, and getHttpResult catches it.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)
}
