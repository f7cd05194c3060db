/*
 * Fetches the set of attribute keys reported for one entity in a given event type and time window.
 * getNrql builds a keyset() NRQL query, and toRequest wraps it with the account id into a
 * NerdQuery. getHttpResult sends that through the cross-account service call and decodes the body
 * with toResponse. The nested Response classes mirror the reply's data.actor.account.nrql.results
 * path. Because getNrql is open and toRequest calls it, an override changes the query that is
 * sent.
 */
package com.newrelic.data.entity.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.NrqlQueries
import com.newrelic.core.quabedor.api.NrqlQueries.nrqlVariables
import com.newrelic.core.quabedor.response.KeySetResult
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import nrql.sinceClause
import okio.BufferedSource
import app.util.KotlinHelpers

open class EntityGroupByQuery(
    private val moshi: Moshi,
    private val eventName: String = "",
) {
    /**
     * newBuilder leaves the injected Moshi untouched, so NumberClassAdapter is registered only for
     * this response adapter.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    open suspend fun getHttpResult(
        service: QuabedorServiceV2,
        accountId: Long,
        guid: String,
        time: NRTime,
        capability: ProductFeatures
    ): HttpResult<List<KeySetResult>> {
        return try {
            // The call is wrapped in HttpRetry.retryCall with 3; any exception that still escapes
            // lands in the catch below and becomes an Error result.
            val response = HttpRetry.retryCall(3) {
                service
                    .queryAsyncCrossAccount(
                        KotlinHelpers.buildQueryHeaders(capability, QuerySource.Feature.EXPLORER_ENTITY_LIST),
                        toRequest(accountId, guid, time)
                    )
            }
            // use closes the response once the body is decoded, even if decoding throws.
            val responseBody = response.use { toResponse(it.source()) }
            // A missing level anywhere in the reply, or a null results list, yields an empty
            // Success rather than an error.
            val items = responseBody?.data?.actor?.account?.nrql?.results ?: emptyList()
            HttpResult.Success(items)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    open fun getNrql(guid: String, time: NRTime): Nrql {
        // Matches events that carry the guid under either attribute name.
        val entityClause = "(entity.guid = '$guid' OR entityGuid = '$guid')"
        val since = sinceClause(time)
        return Nrql(
             select = "keyset()",
             from = listOf(eventName),
             where = entityClause,
             since = since,
             limit = "1000",
        )
    }

    fun toRequest(accountId: Long, guid: String, time: NRTime): NerdQuery {
        return NerdQuery(
            query = NrqlQueries.buildNrqlQuery("EntityGroupByQuery", 2),
            variables = nrqlVariables(
                accountId,
                getNrql(guid, time)
            )
        )
    }

    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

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
                    val nrql: NrdbQuery? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class NrdbQuery(
                        val results: List<KeySetResult>?
                    )
                }
            }
        }
    }
}
