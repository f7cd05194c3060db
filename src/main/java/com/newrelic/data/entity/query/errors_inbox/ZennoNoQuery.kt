/*
 * Fetches one page of error groups through a GraphQL query and parses the reply into a tree of
 * nested data classes. getHttpResult drives the flow. toRequest turns the caller's NRTime and
 * filters into a NerdQuery that holds QUERY and a QueryVariables built by getVariables. The
 * service sends that request with headers from KotlinHelpers, and toResponse decodes the body with
 * the adapter built at construction. The cursor argument goes straight into the $cursor variable,
 * and nothing here reads nextCursor back.
 */
package com.newrelic.data.entity.query.errors_inbox

import app.features.ProductFeatures
import graphql.QueryVariables as BaseQueryVariables
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okio.BufferedSource

class ZennoNoQuery constructor(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    /**
     * Built from a builder copied off the injected Moshi, so registering NumberClassAdapter here
     * leaves the shared instance unchanged. The adapter is created once per ZennoNoQuery and
     * reused for every response.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    /**
     * Returns HttpResult.Success even when the body carries GraphQL errors, because
     * Response.errors is never inspected here, so callers must check it themselves. A body that
     * parses to JSON null becomes an empty Response whose data is null.
     */
    suspend fun getHttpResult(
        query: String,
        timeWindow: NRTime,
        cursor: String?,
        entityGuids: List<String>,
        sortBy: Map<String, Any>,
        useSourceAndOccurrencesFields: Boolean,
        capability: ProductFeatures,
        feature: QuerySource.Feature,
    ): HttpResult<Response> {
        // Any failure, including an IOException from parsing the body, is logged and returned as
        // HttpResult.Error. Only cancellation of the calling coroutine is rethrown.
        return try {
            // The whole send is passed to HttpRetry.retryCall with a count of 3. Headers and
            // request are built inside the block, so each time the block runs it builds them
            // afresh. Parsing happens in run, after retryCall returns, outside the retried block.
            val response = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    KotlinHelpers.buildQueryHeaders(capability, feature),
                    toRequest(
                        query = query,
                        timeWindow = timeWindow,
                        cursor = cursor,
                        entityGuids = entityGuids,
                        sortBy = sortBy,
                        useSourceAndOccurrencesFields = useSourceAndOccurrencesFields,
                    ),
                )
            }.run { toResponse(source = this.source()) ?: Response() }.let { HttpResult.Success(it) }

            response
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working. Without this clause, the generic
            // Exception catch below would swallow the cancel and turn it into an Error result.
            throw e
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)

            // The original exception is kept in the Error, so callers can still see whether the
            // request or the parsing failed.
            HttpResult.Error(e)
        }
    }

    /**
     * Packs the arguments unchanged into QueryVariables. timeWindow is already a map here, so any
     * conversion from NRTime has to happen before the call, as toRequest does.
     */
    fun getVariables(
        query: String,
        timeWindow: Map<String, Long>,
        cursor: String?,
        entityGuids: List<String>,
        sortBy: Map<String, Any>,
        useSourceAndOccurrencesFields: Boolean,
    ): QueryVariables = QueryVariables(
        query = query,
        timeWindow = timeWindow,
        cursor = cursor,
        entityGuids = entityGuids,
        sortBy = sortBy,
        useSourceAndOccurrencesFields = useSourceAndOccurrencesFields,
    )

    /**
     * Reduces the window to two numbers. For example, if since().time is 1000 and until().time is
     * 5000, the variables hold timeWindow = {startTime=1000, endTime=5000}. The other arguments
     * pass through as they are, and QUERY is the same text for every request.
     */
    fun toRequest(
        query: String,
        timeWindow: NRTime,
        cursor: String?,
        entityGuids: List<String>,
        sortBy: Map<String, Any>,
        useSourceAndOccurrencesFields: Boolean,
    ): NerdQuery = NerdQuery(
        QUERY,
        getVariables(
            query = query,
            timeWindow = mapOf(
                "startTime" to timeWindow.since().time,
                "endTime" to timeWindow.until().time,
            ),
            cursor = cursor,
            entityGuids = entityGuids,
            sortBy = sortBy,
            useSourceAndOccurrencesFields = useSourceAndOccurrencesFields,
        ),
    )

    /**
     * Malformed JSON raises an exception, which getHttpResult turns into HttpResult.Error through
     * its generic catch. Returns null only when the body is the JSON literal null.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * Data and errors can both be present in one reply, and either one is null when the server
     * omits it.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null,
    ) {
        // With generated adapters, a property missing from the JSON takes the Kotlin default
        // shown. An absent actor therefore yields an empty Actor, while an explicit JSON null
        // still yields null.
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = Actor(),
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val __typename: String? = "",
                val zennoNo: ZennoNo? = ZennoNo(),
            ) {
                @JsonClass(generateAdapter = true)
                data class ZennoNo(
                    val __typename: String? = "",
                    val errorGroups: ErrorGroups? = ErrorGroups(),
                ) {
                    /**
                     * nextCursor is typed Any?, so whatever JSON value arrives is kept untyped.
                     * Callers must cast it before reusing it as the String? cursor argument.
                     */
                    @JsonClass(generateAdapter = true)
                    data class ErrorGroups(
                        val __typename: String? = "",
                        val nextCursor: Any? = null,
                        val results: List<Result>? = emptyList(),
                        val totalCount: Int? = 0,
                    ) {
                        /**
                         * assignment, regressedAt and stateInfo are declared Any?, so the nested
                         * objects QUERY asks for arrive as generic maps or lists. source and
                         * occurrences come only from the SourceAndOccurrencesFields fragment. When
                         * useSourceAndOccurrencesFields is false they are absent and fall back to
                         * "" and an empty Occurrences.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val __typename: String? = "",
                            val assignment: Any? = null,
                            val entityGuid: String? = "",
                            val firstSeenAt: Long? = 0,
                            val id: String? = "",
                            val isCustom: Boolean? = false,
                            val lastSeenAt: Long? = 0,
                            val message: String? = "",
                            val name: String? = "",
                            val occurrences: Occurrences? = Occurrences(),
                            val regressedAt: Any? = null,
                            val resources: Resources? = Resources(),
                            val source: String? = "",
                            val state: String? = "",
                            val stateInfo: Any? = null,
                            val url: String? = "",
                        ) {
                            /**
                             * Counts and timestamps default to 0, so after parsing a missing field
                             * cannot be told apart from a real zero.
                             */
                            @JsonClass(generateAdapter = true)
                            data class Occurrences(
                                val __typename: String? = "",
                                val expectedCount: Int? = 0,
                                val firstSeenAt: Long? = 0,
                                val lastSeenAt: Long? = 0,
                                val totalCount: Int? = 0,
                            )

                            /**
                             * Filled from the resources selection, which QUERY filters to
                             * JIRA_ISSUE types. The results are kept as untyped entries.
                             */
                            @JsonClass(generateAdapter = true)
                            data class Resources(
                                val __typename: String? = "",
                                val nextCursor: Any? = null,
                                val results: List<Any?>? = emptyList(),
                                val totalCount: Int? = 0,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The properties mirror, one for one, the variables declared by QUERY: query, timeWindow,
     * cursor, entityGuids, sortBy and useSourceAndOccurrencesFields.
     */
    data class QueryVariables(
        private val query: String,
        private val timeWindow: Map<String, Long>,
        private val cursor: String?,
        private val entityGuids: List<String>,
        private val sortBy: Map<String, Any>,
        private val useSourceAndOccurrencesFields: Boolean,
    ) : BaseQueryVariables()

    companion object {
        private val QUERY =
            """        
        query ErrorGroups(${'$'}query: String = null, ${'$'}timeWindow: TimeWindowInput, ${'$'}cursor: String = null, ${'$'}entityGuids: [EntityGuid!], ${'$'}sortBy: [ZennoNoErrorGroupSortOrderInput!], ${'$'}useSourceAndOccurrencesFields: Boolean = true) {
  actor {
    zennoNo {
      errorGroups(
        filter: null
        query: ${'$'}query
        entityGuids: ${'$'}entityGuids
        sortBy: ${'$'}sortBy
        timeWindow: ${'$'}timeWindow
        cursor: ${'$'}cursor
      ) {
        ...ResultsFields
        __typename
      }
      __typename
    }
    __typename
  }
}

fragment ResultsFields on ZennoNoErrorGroupsResponse {
  results {
    assignment {
      email
      userInfo {
        email
        gravatar
        id
        name
        __typename
      }
      __typename
    }
    entityGuid
    id
    message
    name
    state
    stateInfo {
      state
      resolveInNextVersion
      updatedAt
      versions {
        name
        __typename
      }
      __typename
    }
    url
    firstSeenAt
    lastSeenAt
    regressedAt
    resources(filter: {types: [JIRA_ISSUE]}) {
      results {
        ... on ZennoNoJiraIssue {
          issueId
          url
          id
          __typename
        }
        id
        __typename
      }
      totalCount
      nextCursor
      __typename
    }
    isCustom
    ...SourceAndOccurrencesFields @include(if: ${'$'}useSourceAndOccurrencesFields)
    __typename
  }
  totalCount
  nextCursor
  __typename
}

fragment SourceAndOccurrencesFields on ZennoNoErrorGroupOutline {
  source
  occurrences {
    expectedCount
    totalCount
    firstSeenAt
    lastSeenAt
    __typename
  }
  id
  __typename
}
       """.flatten()
    }
}
