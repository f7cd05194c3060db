/*
 * Runs a retried cross-account NRQL query for the success percentage of one entity's synthetic
 * checks and turns the reply into an HttpResult. getHttpResult builds the query and sends it
 * through HttpRetry. It decodes the body with toResponse and the instance's own adapter. It then
 * maps reported errors to Error, or maps the first result row's "percentage" to Success. Any
 * exception along the way is logged and returned as Error, so callers never see a throw.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.api.nrqlVariables
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource
import java.io.IOException
import java.util.Locale

/**
 * Issues one QuabeDor NRQL query for a monitor's success percentage and wraps the outcome in
 * HttpResult.
 */
class MonitorSuccessRateQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {
    /**
     * Built once per instance from a copy of moshi with NumberClassAdapter added, so the caller's
     * Moshi is left unchanged.
     */
    private val adapter: JsonAdapter<Response> =
            moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
            accountId: Long,
            entityId:  String,
            whereClause: String? = null,
            since: String?,
            facet: List<String> = listOf(),
            limit: String? = null
    ): HttpResult<Number> =
            try {
                // A failure that still escapes retryCall(3) lands in the catch below and becomes
                // HttpResult.Error.
                val body = HttpRetry.retryCall(3) {
                    // `since` defaults to "31 hours ago" and is then uppercased with every "SINCE"
                    // removed. For example, "since 1 day ago" becomes " 1 DAY AGO", so the Nrql
                    // builder gets the time range without the keyword.
                    service.queryAsyncCrossAccount(
                            headers  = buildQueryHeaders(ProductFeatures.SYNTHETICS, Feature.SYNTHETICS_DETAIL),
                            body     = NerdQuery(
                                    query = NerdQuery.loadQuery("MonitorSuccessRateQuery", 2),
                                    variables = nrqlVariables(accountId, Nrql(
                                            select = "percentage(count(*), WHERE result = 'SUCCESS')",
                                            from   = fromTable,
                                        where = "entityGuid = '$entityId'",
                                            since        = (since ?: "31 hours ago").uppercase(Locale.ROOT).replace("SINCE", "")
                                    ))))
                }

                // A JSON null body yields a null response. That case passes the errors check below
                // and becomes Success(0).
                val response: Response? = body.source().toResponse()
                // Success takes the first row's "percentage" only if it is a Number. For example,
                // results [{"percentage": 97.5}] give 97.5, while empty or null results, a missing
                // key or a non-number give 0.
                when {
                    // Non-empty errors win even if data is present. Messages are joined with " |
                    // ", so ["a", "b"] becomes "a | b".
                    response?.errors.isNullOrEmpty().not() ->
                        HttpResult.Error(Exception(response?.errors?.map { it.message }?.joinToString(" | ")
                                ?: "There was an error in the request"))
                    else ->
                        HttpResult.Success(response?.data?.actor?.account?.nrql?.results?.getOrNull(0)?.get("percentage") as? Number ?: 0)
                }

            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
                HttpResult.Error(e)
            }

    /**
     * Malformed JSON throws IOException here, and getHttpResult catches it.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)

    /**
     * Mirrors the reply shape data.actor.account.nrql.results. Because data and actor are
     * non-null, a reply lacking either makes parsing throw instead of returning a partial object.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
            val errors: List<Error>? = null,
            val data: Data
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
                val actor: Actor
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
                            val results: List<Map<String, Any>>?
                    )
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Error(
                val message: String? = null
        )
    }

    companion object {
        private val fromTable   = listOf("SyntheticCheck")
    }
}
