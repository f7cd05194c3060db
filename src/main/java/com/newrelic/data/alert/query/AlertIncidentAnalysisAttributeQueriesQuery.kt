/*
 * Fetches suggested NRQL queries for an anomaly time window through a GraphQL request, and returns
 * the nested suggestion list. getHttpResult builds feature headers and a NerdQuery from the query
 * text and a Variables instance. It runs the service call through HttpRetry.retryCall with 3, then
 * parses the body with the Moshi adapter via toResponse. Any exception, including a missing
 * suggestion list, is logged and returned as HttpResult.Error instead of being thrown. The nested
 * Response classes mirror the selection set written in the query string.
 */
package com.newrelic.data.alert.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import graphql.QueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okio.BufferedSource

class AlertIncidentAnalysisAttributeQueriesQuery(
    private val moshi: Moshi,
    val service: QuabedorServiceV2
) {
    companion object {
        /**
         * Each ${'$'} yields a literal dollar sign, so Kotlin does not read the GraphQL variable
         * names as string templates; the text is trimIndent-ed and then passed through flatten
         * before being sent.
         */
        private val query = """
            query SuggestedQueries(
              ${'$'}accountId: Int!
              ${'$'}startTime: EpochMilliseconds!
              ${'$'}endTime: EpochMilliseconds!
              ${'$'}nrql: Nrql!
            ) {
              actor {
                account(id: ${'$'}accountId) {
                  nrql(query: ${'$'}nrql) {
                    suggestedQueries(
                      anomalyTimeWindow: { startTime: ${'$'}startTime, endTime: ${'$'}endTime }
                    ) {
                      suggestions {
                        nrql
                        title
                        relatedComponent
                        metadata {
                          baseNrql
                          timeWindow {
                            startTime
                            endTime
                          }
                          eventTypes
                          facets
                          limit
                          timeSeries
                        }
                      }
                    }
                  }
                }
              }
            }
        """.trimIndent().flatten()
    }

    /**
     * Built once per instance from the Response class, then reused by toResponse for every call.
     */
    private val adapter = moshi.adapter(Response::class.java)

    /**
     * Success requires every level from data down to suggestions to be non-null; an empty
     * suggestions list still counts as Success.
     */
    suspend fun getHttpResult(
        accountId: Long,
        startTime: Long,
        endTime: Long,
        nrql: String
    ): HttpResult<List<Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion>> {
        return try {
            // The whole service call, including building the headers and NerdQuery, sits inside
            // the block handed to retryCall.
            val response = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.AIOPS,
                        QuerySource.Feature.INCIDENT_DETAIL
                    ),
                    NerdQuery(
                        query,
                        Variables(
                            accountId = accountId,
                            startTime = startTime,
                            endTime = endTime,
                            nrql = nrql
                        )
                    )
                )
            }

            // toResponse can return null, for example when the body is JSON null; the safe-call
            // chain below then yields null as well.
            val queryResponse = response.source().toResponse()
            // A null at any level, for example data present but account null, reaches this throw,
            // and the catch below turns it into an Error.
            val suggestions = queryResponse?.data?.actor?.account?.nrql?.suggestedQueries?.suggestions
                ?: throw NullPointerException("no suggested queries returned")

            HttpResult.Success(suggestions)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Declared as a member extension so it can use this instance's adapter; the IOException
     * annotation covers failures while reading the source.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? {
        return adapter.fromJson(this)
    }

    /**
     * Every wrapper level defaults to null, so a response that lacks a branch still deserializes,
     * and the caller's safe-call chain handles the gap.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null,
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account? = null,
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql? = null,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val suggestedQueries: SuggestedQueries? = null,
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class SuggestedQueries(
                            val suggestions: List<Suggestion>? = null,
                        ) {
                            /**
                             * relatedComponent here and limit in Metadata are typed Any?, so the
                             * adapter accepts whatever JSON value arrives for them without a fixed
                             * shape.
                             */
                            @JsonClass(generateAdapter = true)
                            data class Suggestion(
                                val metadata: Metadata?,
                                val nrql: String?,
                                val relatedComponent: Any?,
                                val title: String?
                            ) {
                                @JsonClass(generateAdapter = true)
                                data class Metadata(
                                    val baseNrql: String?,
                                    val eventTypes: List<String>?,
                                    val facets: List<String>?,
                                    val limit: Any?,
                                    val timeSeries: String?,
                                    val timeWindow: TimeWindow?
                                ) {
                                    /**
                                     * Matches the timeWindow block requested under metadata, with
                                     * both bounds read as Long.
                                     */
                                    @JsonClass(generateAdapter = true)
                                    data class TimeWindow(
                                        val endTime: Long?,
                                        val startTime: Long?
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the four values the query declares as variables, with property names spelled the same
     * as the dollar-prefixed names in the query text.
     */
    data class Variables(
        private val accountId: Long,
        private val startTime: Long,
        private val endTime: Long,
        private val nrql: String
    ) : QueryVariables()
}
