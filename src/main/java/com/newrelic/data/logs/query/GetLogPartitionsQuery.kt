/*
 * Queries one account's data partition rules through the cross-account QuabeDor service and
 * returns them as a list. getHttpResult sends the GraphQL text from the companion object with a
 * Variables holding the account id. It passes the reply body to toResponse, which decodes it into
 * the nested Response classes, and then reduces that tree to the rule list. Any thrown exception
 * is logged and returned as an error result.
 */
package com.newrelic.data.logs.query

import app.compose.helpers.ComposeHelpers.buildLenientAdapter
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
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
import graphql.QueryVariables

/**
 * Fetches the data partition rules of a single account through QuabeDor and wraps the outcome in
 * an HttpResult.
 */
class GetLogPartitionsQuery constructor(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * Built once per instance from a new builder of the injected Moshi plus NumberClassAdapter,
     * then reused by every toResponse call.
     */
    private val adapter: JsonAdapter<Response> =
        buildLenientAdapter(moshi.newBuilder(), NumberClassAdapter, Response::class.java)

    /**
     * accountIds must not be empty, because first() throws NoSuchElementException on an empty
     * list. If that exception reaches the catch block, it comes back as HttpResult.Error.
     */
    suspend fun getHttpResult(
        accountIds: List<Long>
    ): HttpResult<List<Response.Data.Actor.Account.LogConfigurations.DataPartitionRule>> {
        try {
            // Up to three attempts; only the first account is queried
            val response = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    buildQueryHeaders(ProductFeatures.LOGS, QuerySource.Feature.LOG_LIST),
                    NerdQuery(
                        query = query,
                        variables = Variables(
                            accId = accountIds.first()
                        )
                    )
                )
            }

            // A null anywhere along this chain, including a null from toResponse, yields Success
            // with an empty list. The errors field is never read, so a reply that carries only
            // errors is also an empty success.
            return HttpResult.Success(
                data = this@GetLogPartitionsQuery.toResponse(
                    source = response.source()
                )?.data?.actor?.account?.logConfigurations?.dataPartitionRules.orEmpty()
            )
        } catch (e: Exception) {
            // Exceptions from the request, the retries and the parsing all end here and are
            // returned as a value rather than thrown.
            NRLogger.logError(TAG, e)
            return HttpResult.Error(e)
        }
    }

    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * The query text reads the property name accId, so renaming the property also renames the
     * GraphQL variable.
     */
    data class Variables(
        val accId: Long
    ) : QueryVariables()

    /**
     * Every field here and in the nested classes is nullable with a null default, so any key may
     * be missing from the JSON.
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
                    val logConfigurations: LogConfigurations? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class LogConfigurations(
                        val dataPartitionRules: List<DataPartitionRule>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class DataPartitionRule(
                            val createdAt: String? = null,
                            val deleted: Boolean? = null,
                            val description: String? = null,
                            val nrql: String? = null,
                            val targetDataPartition: String? = null,
                            val updatedAt: String? = null
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * In the raw string, $$ gives a literal dollar sign before the interpolated property name.
         * The header therefore reads LogDataPartitionRules($accId: Int!) and the argument reads
         * account(id: $accId).
         */
        private val query = """
            query LogDataPartitionRules($${Variables::accId.name}: Int!) {
              actor {
                account(id: $${Variables::accId.name}) {
                  logConfigurations {
                    dataPartitionRules {
                      createdAt
                      deleted
                      description
                      nrql
                      targetDataPartition
                      updatedAt
                    }
                  }
                }
              }
            }
        """.trimIndent().flatten()
    }
}
