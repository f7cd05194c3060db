/*
 * Fetches filter suggestions for error groups through a GraphQL cross-account query. getHttpResult
 * asks toRequest for a NerdQuery, which pairs the fixed QUERY text with QueryVariables whose time
 * window becomes a startTime/endTime map. It then sends the query through the service with headers
 * from buildQueryHeaders and parses the body with toResponse. Any Exception on the way is logged
 * and returned as HttpResult.Error instead of being thrown, so callers branch on the result type.
 */
package com.newrelic.data.entity.query.errors_inbox

import graphql.QueryVariables as BaseQueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource

class FieldSuggestionsQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Built once per instance from a copy of the given Moshi with NumberClassAdapter added, so the
     * shared Moshi instance itself is not changed.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        query: String,
        timeWindow: NRTime,
        entityGuids: List<String>,
        attributes: List<String>,
        capability: ProductFeatures,
        feature: QuerySource.Feature
    ): HttpResult<Response> = try {
        // The call is wrapped in HttpRetry.retryCall with a count of 3, and only its final outcome
        // reaches the parsing below; an exception escaping it lands in the catch.
        val response = HttpRetry.retryCall(3) {
            service.queryAsyncCrossAccount(
                buildQueryHeaders(capability, feature),
                toRequest(query, timeWindow, entityGuids, attributes)
            )
        }
        // use closes the body source after parsing, and a null parse result is replaced by an
        // empty Response whose data and errors are both null.
        HttpResult.Success(response.source().use { toResponse(it) } ?: Response())
    } catch (e: Exception) {
        NRLogger.logError(TAG, e)
        HttpResult.Error(e)
    }

    /**
     * Takes the time window as an already-built map; toRequest supplies one with startTime and
     * endTime keys.
     */
    fun getVariables(
        query: String,
        timeWindow: Map<String, Long>,
        entityGuids: List<String>,
        attributes: List<String>
    ): QueryVariables =
        QueryVariables(query, timeWindow, entityGuids, attributes)

    /**
     * Below the top level, every field defaults to an empty object, empty list or empty string.
     * Missing keys therefore yield usable empty values rather than nulls, while errors carries
     * server-reported errors next to any partial data.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = Actor()
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val zennoNo: ZennoNo? = ZennoNo()
            ) {
                @JsonClass(generateAdapter = true)
                data class ZennoNo(
                    val errorGroups: ErrorGroups? = ErrorGroups()
                ) {
                    @JsonClass(generateAdapter = true)
                    data class ErrorGroups(
                        val filterSuggestions: FilterSuggestions? = FilterSuggestions()
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class FilterSuggestions(
                            val results: List<Result>? = listOf()
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class Result(
                                val attribute: String? = "",
                                val suggestions: List<Suggestion>? = listOf()
                            ) {
                                /**
                                 * Only value is mapped, so the user fields the query selects on
                                 * ZennoNoUserSuggestion are skipped when parsing.
                                 */
                                @JsonClass(generateAdapter = true)
                                data class Suggestion(
                                    val value: String? = ""
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Property names match the query's variables query, timeWindow, entityGuids and attributes.
     */
    data class QueryVariables(
        private val query: String,
        private val timeWindow: Map<String, Long>,
        private val entityGuids: List<String>,
        private val attributes: List<String>
    ) : BaseQueryVariables()

    companion object {
        /**
         * attributes is declared as a required non-null list while the other variables are
         * optional; each dollar sign is written as ${'$'} so Kotlin does not read it as a string
         * template.
         */
        private val QUERY = """        
      query FieldSuggestions(${'$'}query: String, ${'$'}entityGuids: [EntityGuid!], ${'$'}timeWindow: TimeWindowInput, ${'$'}attributes: [String!]!) {
  actor {
    zennoNo {
      errorGroups(query: ${'$'}query, timeWindow: ${'$'}timeWindow, entityGuids: ${'$'}entityGuids) {
        filterSuggestions(attributes: ${'$'}attributes) {
          results {
            attribute
            suggestions {
              value
              ... on ZennoNoUserSuggestion {
                user {
                  email
                  gravatar
                  id
                  name
                }
              }
            }
          }
        }
      }
    }
  }
}
       """.flatten()
    }

    /**
     * Example: a window whose since() and until() have times 1000 and 2000 gives timeWindow =
     * {startTime=1000, endTime=2000} in the variables.
     */
    fun toRequest(
        query: String,
        timeWindow: NRTime,
        entityGuids: List<String>,
        attributes: List<String>
    ): NerdQuery = NerdQuery(
        QUERY,
        getVariables(
            query,
            mapOf(
                "startTime" to timeWindow.since().time,
                "endTime" to timeWindow.until().time
            ),
            entityGuids,
            attributes
        )
    )

    /**
     * Returns null when the JSON is a null literal; malformed JSON throws, and getHttpResult
     * catches that.
     */
    fun toResponse(stream: BufferedSource): Response? =
        adapter.fromJson(stream)
}
