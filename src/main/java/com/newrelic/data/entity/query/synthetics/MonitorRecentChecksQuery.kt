/*
 * Builds an NRQL query for one entity's recent synthetic checks, sends it to the injected
 * service's cross-account query, and turns the reply into an HttpResult. getHttpResult makes the
 * request inside HttpRetry.retryCall and parses the body with the adapter field through
 * toResponse. Errors listed in the body become HttpResult.Error, and so does any Exception thrown,
 * which is logged first. Otherwise the rows under data.actor.account.nrql.results are returned.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.api.QuerySource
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
import okio.BufferedSource
import app.util.KotlinHelpers
import java.io.IOException
import java.util.Locale

/**
 * Fetches the recent synthetic checks of one entity by sending an NRQL query against
 * SyntheticCheck through QuabeDor.
 */
class MonitorRecentChecksQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Looked up from a copy of the injected Moshi with NumberClassAdapter added, so the injected
     * instance gains no extra adapter.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        entityId: String,
        whereClause: String? = null,
        since: String?,
        facet: List<String> = emptyList(),
        limit: String? = null
    ): HttpResult<List<Response.Data.Actor.Account.NrdbQuery.Check>> {

        return try {

            // Headers, NRQL and body are built inside the retried block, so each run of the block
            // builds them afresh.
            val response = HttpRetry.retryCall(3) {

                val headers = KotlinHelpers.buildQueryHeaders(
                    ProductFeatures.SYNTHETICS,
                    QuerySource.Feature.SYNTHETICS_DETAIL
                )

                // SINCE defaults to 31 hours ago and LIMIT to 90; the value is uppercased before
                // SINCE is removed, so "since 2 days ago" becomes " 2 DAYS AGO" with its leading
                // space kept.
                val nrql = Nrql(
                    select = "result, location",
                    from = fromTable,
                    where = "entityGuid = '$entityId'",
                    // any SINCE keyword in the caller's value is stripped
                    since = (since ?: "31 hours ago").uppercase(Locale.ROOT).replace("SINCE", ""),
                    limit = limit ?: "90"
                )

                val query = NerdQuery(
                    query = NerdQuery.loadQuery("MonitorRecentChecksQuery", 2),
                    variables = nrqlVariables(accountId, nrql)
                )

                service.queryAsyncCrossAccount(headers = headers, body = query)
            }


            // A body that parses to null has no errors, so it yields an empty list, not an error.
            val checks = response.source().toResponse().let { response ->
                if (!response?.errors.isNullOrEmpty()) {
                    // Since let is inline, this returns from getHttpResult itself; messages a and
                    // b are joined as "a | b".
                    return HttpResult.Error(
                        Exception(
                            response?.errors?.map { it.message }?.joinToString(" | ")
                                ?: "There was an error in the request"
                        )
                    )
                }
                // A null account, nrql or results gives an empty list, so Success never carries
                // null.
                response?.data?.actor?.account?.nrql?.results ?: emptyList()
            }

            HttpResult.Success(checks)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Returns a nullable Response, as fromJson does, which is why getHttpResult reads it with safe
     * calls.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse() =
        adapter.fromJson(this)

    companion object {
        private val fromTable = listOf("SyntheticCheck")
    }

    /**
     * Mirrors the reply JSON: data is required, errors defaults to null, and NrdbQuery is read
     * from the key nrql.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val errors: List<Error>? = null,
        val data: Data
    ) {
        @JsonClass(generateAdapter = true)
        data class Error(val message: String? = null)

        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor) {
            @JsonClass(generateAdapter = true)
            data class Actor(val account: Account? = null) {
                @JsonClass(generateAdapter = true)
                data class Account(val nrql: NrdbQuery? = null) {
                    @JsonClass(generateAdapter = true)
                    data class NrdbQuery(val results: List<Check>?) {
                        @JsonClass(generateAdapter = true)
                        data class Check(
                            val result: String? = null,
                            val timestamp: Long? = null,
                            val location: String? = null
                        )
                    }
                }
            }
        }
    }
}
