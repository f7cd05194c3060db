/*
 * Builds an NRQL log query from account ids, event types or partitions, filters and a time window,
 * sends it as a cross-account GraphQL request with retries, and turns the JSON reply into a list
 * of event maps. getHttpResult builds the headers and the Nrql inside the retry block, pairs the
 * companion query with Variables, then decodes the body through toResponse and the instance
 * adapter. Only the events of the first result are returned, and any missing level in the reply
 * yields an empty list. Failures other than cancellation are logged and returned as
 * HttpResult.Error.
 */
package com.newrelic.data.logs.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilters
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
import kotlin.coroutines.cancellation.CancellationException

class GetLogsQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Built once per instance from a copy of moshi with NumberClassAdapter added, so how numbers
     * inside the untyped event maps decode is set by that adapter.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * Mirrors the reply path data.actor.nrql.rawResponse.results[].events; every field is nullable
     * with a null default, so absent keys decode to null instead of failing.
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
                val nrql: Nrql? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Nrql(
                    val rawResponse: RawResponse? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class RawResponse(
                        val results: List<Event>? = null,
                    ) {
                        /**
                         * Each event is an untyped attribute map because log attributes differ
                         * from event to event.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Event(
                            val events: List<Map<String, Any?>>? = null
                        )
                    }
                }
            }
        }
    }

    /**
     * Field names must match the $accounts and $nrql variables declared in the companion query.
     */
    data class Variables(
        val accounts: List<Long>,
        val nrql: String
    ) : QueryVariables()

    /**
     * Defaults are evaluated per call: since is now minus five minutes and until is now, both in
     * epoch millis; a null limit becomes 100.
     */
    suspend fun getHttpResult(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        filters: List<NrqlFilter>? = null,
        partitions: List<String>? = null,
        attributes: List<NrqlFilter>? = null,
        searchTerm: String = "",
        limit: Int? = null,
        since: Long = System.currentTimeMillis() - NRTime.Duration.Last5Mins.toMillis(),
        until: Long = System.currentTimeMillis(),
    ): HttpResult<List<Map<String, Any?>>> {
        return try {
            // The whole block reruns on each of up to 3 attempts, so headers and NRQL are rebuilt
            // every time.
            val responseBody = HttpRetry.retryCall(3) {
                val headers = buildQueryHeaders(
                    feature = ProductFeatures.LOGS,
                    source = QuerySource.Feature.LOG_LIST
                )
                // Non-empty partitions replace the event types as the FROM list.
                val logEventTypes = if (partitions.isNullOrEmpty()) logEventTypes else partitions
                // Without filters, the WHERE clause falls back to matching Log events or events
                // carrying a custom log event type.
                val filters = if (!filters.isNullOrEmpty()) {
                    NrqlFilter.summarizeAndEntries(filters)
                } else {
                    "(eventType() = 'Log' OR newrelic.logs.customEventType IS NOT NULL)"
                }
                // Attribute filters are ANDed in only when both searchTerm and attributes are
                // non-empty; with searchTerm "" any attributes are ignored.
                val newFilters = if (searchTerm.isNotEmpty() && !attributes.isNullOrEmpty()) {
                    val attributeFilters = NrqlFilters.summarizeFilters(attributes)
                    "$filters AND $attributeFilters"
                } else filters
                val nrql = Nrql(
                    from = logEventTypes,
                    where = newFilters,
                    since = since.toString(),
                    until = until.toString(),
                    limit = (limit ?: 100).toString()
                )
                val query = NerdQuery(query, Variables(accountIds, nrql.toString()))
                service.queryAsyncCrossAccount(headers, query)
            }
            // Only results[0] is read; a null at any level gives an empty list, which is still a
            // Success.
            val logs = toResponse(responseBody.source())
                ?.data?.actor?.nrql?.rawResponse?.results?.getOrNull(0)?.events.orEmpty()
            HttpResult.Success(logs)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            NRLogger.logError(TAG, ex)
            HttpResult.Error(ex)
        }
    }

    /**
     * Moshi returns null here when the body is a JSON null literal.
     */
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    companion object {
        /**
         * flatten collapses the document to one line; ${'$'} emits a literal dollar for the
         * GraphQL variable names, and the server timeout is fixed at 40.
         */
        private val query = """
            query LogsIncrementalFetchWithNrql(
              ${'$'}accounts: [Int!]!
              ${'$'}nrql: Nrql!){ 
              actor { nrql(
                    accounts:${'$'}accounts,
                    query: ${'$'}nrql, 
                    timeout: 40
                  ) { rawResponse }}}
        """.trimIndent().flatten()
    }
}
