/*
 * Builds a GraphQL request that carries an NRQL keyset() query over one Lambda function's Metric
 * data, sends it, and parses the JSON reply into key/type results. getHttpResult calls toRequest
 * to put the query text and NRQL string into a NerdQuery. It then reads the body through the
 * BufferedSource extension, which uses the shared Moshi adapter. Any exception on that path,
 * including a parse failure, is logged and returned as HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.entity.query.lambda

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okio.BufferedSource

/**
 * A Quabedor query to get key set names and types for lambda
 */
class LambdaKeySetQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Built once per instance on a builder copy, so NumberClassAdapter is added here without
     * changing the Moshi that was passed in.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(accountId: Long, time: NRTime, name: String) =
        try {
            // Headers and the request are built inside the block, so each attempt made by
            // HttpRetry.retryCall builds its own.
            val body = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(ProductFeatures.INFRA, QuerySource.Feature.LAMBDA_DETAIL)
                val query = toRequest(accountId, time, name)
                service.queryAsyncCrossAccount(headers, query)
            }

            val response = body.source().toResponse()
            // A null response or any null link in this chain yields an empty list, so Success can
            // carry no results; the list may still hold null entries.
            val results = response?.data
                ?.currentUser
                ?.account
                ?.entityKeySets
                ?.results
                .orEmpty()

            HttpResult.Success(results)
        } catch (e: Exception) {
            NRLogger.logError(this.TAG, e)
            HttpResult.Error(e)
        }

    /**
     * The ${'$'} pieces emit a literal dollar sign, so the GraphQL variable names are not read as
     * Kotlin string templates.
     */
    val query: String get() =
        """
            query EntityKeySets(${'$'}accountId: Int!, ${'$'}nrql: Nrql!) {
          currentUser {
            account(id: ${'$'}accountId) {
              entityKeySets: nrdbQuery(
                nrql: ${'$'}nrql
                timeout: 30
              ) {
                results
              }
            }
          }
        }
        """.trimIndent()

    fun toRequest(accountId: Long, time: NRTime, name: String): NerdQuery {
        val eventType = listOf("Metric")
        // Escape backslashes and single quotes so the name stays inside the NRQL string literal
        val escapedName = name.replace("\\", "\\\\").replace("'", "\\'")
        // For example, the name a'b is escaped to a\'b and gives FunctionName='a\'b'.
        val condition = "(aws.lambda.Errors.byFunction is NOT NULL OR aws.lambda.Invocation.byFunction is not NULL)" +
            " AND (aws.lambda.FunctionName='$escapedName')"
        val since = time.getNrqlSinceFromClause(prependSince = false)
        val attributes = Nrql(
            select = "keyset()",
            from = eventType,
            where = condition,
            since = since,
            limit = "1000"
        ).toString()
        return NerdQuery(
            query = query,
            variables = Variables(accountId = accountId, nrql = attributes),
        )
    }

    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? {
        // Returns null when the JSON is a literal null; malformed JSON throws, and getHttpResult
        // catches that.
        return adapter.fromJson(this)
    }

    data class Variables(
        val accountId: Long,
        val nrql: String
    ) : QueryVariables()

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val currentUser: CurrentUser? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class CurrentUser(
                val account: Account? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val entityKeySets: EntityKeySets? = null
                ) {
                    /**
                     * Both the list and its entries are nullable, and nothing here filters them.
                     */
                    @JsonClass(generateAdapter = true)
                    data class EntityKeySets(
                        val results: List<Result?>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val key: String? = null,
                            val type: String? = null
                        )
                    }
                }
            }
        }
    }
}
