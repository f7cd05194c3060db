/*
 * Fetches the latest pod counts and creation time of one Kubernetes deployment entity over a time
 * window. getHttpResult builds the request with toRequest, which fills in the NRQL text from the
 * companion lambda. It sends that request through the cross-account QuabedorServiceV2 call,
 * wrapped in HttpRetry.retryCall, and parses the body with toResponse using the adapter built at
 * construction. Any exception, including a body without data, is logged and returned as
 * HttpResult.Error rather than thrown.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.api.nrqlVariablesFromString
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.ResponseBody
import okio.BufferedSource

class K8ClusterDetailCurrentDeploymentQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * Built once per instance from a child builder of the injected Moshi, so NumberClassAdapter is
     * registered only for this query's parsing and the shared Moshi keeps its own setup.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        guid: String,
        since: Long,
        until: Long
    ): HttpResult<Response.Data> {
        return try {
            // The value 3 is passed to HttpRetry.retryCall, and the headers and request are
            // rebuilt each time the block runs.
            val responseBody: ResponseBody = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    KotlinHelpers.buildQueryHeaders(ProductFeatures.APM, QuerySource.Feature.K8_CLUSTER_DETAIL),
                    toRequest(accountId, guid, since, until)
                )
            }
            // use closes the body even when parsing throws, before the result is wrapped.
            val response = responseBody.use { toResponse(it.source()) }
            // A null parsed response or a null data field becomes a NullPointerException here,
            // which the catch turns into HttpResult.Error; the errors list in the payload is not
            // inspected.
            HttpResult.Success(response?.data ?: throw NullPointerException())
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * The NRQL text is sent as a variable for accountId, alongside the default QuabeDor query
     * document.
     */
    fun toRequest(
        accountId: Long,
        guid: String,
        since: Long,
        until: Long
    ) = NerdQuery(
        query = NerdQuery.loadQuery(),
        variables = nrqlVariablesFromString(accountId, nrql(guid, since, until))
    )

    /**
     * Returns null when the body is a JSON null; read failures propagate to the catch in
     * getHttpResult.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * Mirrors the nesting data.actor.account.nrql.results, and every level is nullable so a
     * missing node parses as null instead of failing the whole read.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data?,
        val errors: List<QuabeDorError>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor?
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account?
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql?
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>?
                    ) {
                        /**
                         * Property names match the aliases age, available, desired and missing
                         * chosen in the NRQL SELECT, which is how each latest() value lands in its
                         * field.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val age: Int?,
                            val available: Int?,
                            val desired: Int?,
                            val missing: Int?
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * For guid abc, since 100 and until 200, the text ends with WHERE entityGuid = 'abc' SINCE
         * 100 UNTIL 200; trimIndent strips the shared indentation and then flatten is applied to
         * the result.
         */
        private val nrql: (String, Long, Long) -> String = { guid, since, until ->
            """
      FROM K8sDeploymentSample 
      SELECT 
        latest(createdAt) as 'age', 
        latest(podsAvailable) as 'available', 
        latest(podsDesired) as 'desired', 
        latest(podsMissing) as 'missing' 
      WHERE entityGuid = '$guid' 
      SINCE $since 
      UNTIL $until
    """.trimIndent().flatten()
        }
    }
}
