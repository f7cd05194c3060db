/*
 * Runs a GraphQL entity search for dashboards and parses the reply into a nested Response tree.
 * getHttpResult is the entry point. Inside a retried call it builds headers and a NerdQuery from
 * QUERY and QueryVariables (via toRequest and getVariables), then sends it through the service. It
 * parses the body with the lenient Moshi adapter via toResponse. Failures other than cancellation
 * are logged and returned as HttpResult.Error rather than thrown.
 */
package com.newrelic.data.entity.query

import app.util.buildQueryHeaders
import app.features.ProductFeatures
import graphql.QueryVariables as BaseQueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import kotlin.coroutines.cancellation.CancellationException

class DashboardEntitySearchQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {
    /**
     * Lenient mode lets the reader accept JSON that strict parsing would reject. The adapter is
     * built once per instance and reused by every toResponse call.
     */
    private val adapter = moshi.newBuilder().build()
        .adapter(Response::class.java)
        .lenient()

    fun getVariables(
        searchQuery: String,
        sortBy: List<String>,
        limit: Int
    ): QueryVariables {
        return QueryVariables(searchQuery, sortBy, limit)
    }

    fun toRequest(
        searchQuery: String,
        sortBy: List<String>,
        limit: Int
    ): NerdQuery {
        return NerdQuery(
            query = QUERY,
            variables = getVariables(searchQuery, sortBy, limit),
        )
    }

    /**
     * Returns null when the body is the JSON literal null; getHttpResult turns that into an empty
     * Response.
     */
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * The default sortBy sends REPORTING, ALERT_SEVERITY and NAME in that order, and limit
     * defaults to 100 results. The feature is combined with ProductFeatures.TEAMS to build the
     * request headers.
     */
    suspend fun getHttpResult(
        searchQuery: String,
        sortBy: List<String> = listOf(
            "REPORTING",
            "ALERT_SEVERITY",
            "NAME"
        ),
        limit: Int = 100,
        feature: QuerySource.Feature,
    ): HttpResult<Response> {
        return try {
            // Up to 3 attempts
            val response = HttpRetry.retryCall(3) {
                // Headers and request are built inside the lambda, so each attempt sends a freshly
                // built request.
                val headers = buildQueryHeaders(
                    ProductFeatures.TEAMS,
                    feature
                )
                val query = toRequest(searchQuery, sortBy, limit)
                service.queryAsyncCrossAccount(headers, query)
            }

            // use closes the source even if parsing throws. A null parse result becomes Response()
            // with data and errors both null, so callers get a Success with no entities instead of
            // a null.
            val result = response.source().use { toResponse(it) } ?: Response()

            HttpResult.Success(result)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating; without this branch the generic
            // catch below would turn a cancelled call into an HttpResult.Error.
            throw e
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * The property names match the searchQuery, sortBy and limit variables declared in QUERY.
     */
    data class QueryVariables(
        private val searchQuery: String,
        private val sortBy: List<String>,
        private val limit: Int
    ) : BaseQueryVariables() {

    }


    /**
     * Every field is nullable with a null default, so a reply missing any level of the data,
     * actor, entitySearch, results path still parses. errors may arrive alongside data or instead
     * of it.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null,
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entitySearch: EntitySearch? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class EntitySearch(
                    val count: Int? = null,
                    val results: Results? = null,
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val nextCursor : String? = null,
                        val entities: List<DashboardEntityOutline>? = null,
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class DashboardEntityOutline(
                            val name: String,
                            val guid: String,
                            val accountId: Int,
                            val parentGuid: String?,
                        ) {
                            /**
                             * Folds name, guid, accountId and parentGuid in that order,
                             * multiplying by 31 at each step; a null parentGuid adds 0.
                             */
                            override fun hashCode(): Int {
                                var result = name.hashCode()
                                result = 31 * result + guid.hashCode()
                                result = 31 * result + accountId
                                result = 31 * result + (parentGuid?.hashCode() ?: 0)
                                return result
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Each ${"$"} puts a literal dollar sign into the raw string for a GraphQL variable. The
         * parentGuid alias renames dashboardParentGuid so the JSON key matches the
         * DashboardEntityOutline field.
         */
        private val QUERY = """
            query EntitySearch(${"$"}sortBy: [EntitySearchSortCriteria], ${"$"}limit: Int, ${"$"}searchQuery: String!) {
              actor {
                entitySearch(query: ${"$"}searchQuery, sortBy: ${"$"}sortBy, options: {limit: ${"$"}limit}) {
                  count
                  results {
                    nextCursor
                    entities {
                      ... on DashboardEntityOutline {
                        name
                        guid
                        accountId
                        parentGuid: dashboardParentGuid
                      }
                    }
                  }
                }
              }
            }
        """.trimIndent().flatten()
    }
}
