/*
 * Fetches the unique values of one attribute in an event space for an account by sending an NRQL
 * query through the service and parsing the JSON reply. When a host guid is given, a query scoped
 * to that host is sent first, and the unscoped query is sent only if that call yields null. The
 * first result's uniqueValues are returned as HttpResult.Success, and any thrown exception becomes
 * HttpResult.Error.
 */
package com.newrelic.data.infrastructure.query

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.logError
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.BufferedSource

class GetInfraLocalAttributeValuesQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    /**
     * Built on a copy of the shared Moshi, so the shared instance is not changed; the reflective
     * Kotlin factory is added last so the two custom adapters are consulted before it, and lenient
     * parsing accepts loosely formed JSON.
     */
    private val adapter: JsonAdapter<Response> = moshi
        .newBuilder()
        .add(SingleToArrayAdapter.INSTANCE)
        .add(NumberClassAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter(Response::class.java)
        .lenient()

    suspend fun getHttpResult(
        accountId: Long,
        eventSpace: String,
        attributeName: String,
        time: NRTime,
        scopedHostGuid: String? = null,
    ): HttpResult<List<String>> {
        return try {
            //try scoped to the host guid first
            val response = if (scopedHostGuid !== null) {
                // The retry count of 3 is passed to HttpRetry.retryCall; the query body carries
                // scopedHostGuid, which is known non-null here.
                HttpRetry.retryCall(3, block = {
                    service.queryAsync(
                        headers = KotlinHelpers.buildQueryHeaders(
                            ProductFeatures.INFRA,
                            Feature.INFRA_ENTITY_LIST
                        ),
                        accountId = accountId,
                        body = LocalUniqueValuesQueryFactory.buildLocalUniqueValuesQuery(
                            accountId,
                            eventSpace,
                            attributeName,
                            scopedHostGuid,
                            time
                        )
                    )
                })
            } else {
                // A null here makes the elvis below send the unscoped query; a non-null scoped
                // reply is used as is, even when its result list is empty.
                null
            }
            //fall back to the unscoped query
            val body = response ?: HttpRetry.retryCall(3, block = {
                service.queryAsync(
                    headers = KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.INFRA,
                        Feature.INFRA_ENTITY_LIST
                    ),
                    accountId = accountId,
                    body = LocalUniqueValuesQueryFactory.buildLocalUniqueValuesQuery(
                        accountId,
                        eventSpace,
                        attributeName,
                        null,
                        time
                    )
                )
            })
            // Each level of the path is nullable, so a reply missing any of data, actor, account,
            // nrql or results gives null here rather than throwing.
            val parsedResults =
                body.source().toResponse()?.data?.actor?.account?.nrql?.results
            // Only the first result is read; for results [{uniqueValues:["a","b"]}] this gives
            // ["a","b"], and a null or empty results list gives an empty list.
            val uniqueValues = parsedResults?.getOrNull(0)?.uniqueValues ?: listOf()
            HttpResult.Success(uniqueValues)
        } catch (e: Exception) {
            // Parsing failures also land here, since they are thrown inside the same try.
            logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Moshi returns null when the JSON is a literal null.
     */
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)

    /**
     * Every property defaults to null, so keys absent from the reply decode without error.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val error: List<Error>? = null,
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
                    val nrql: Nrql? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>? = null,
                        val totalResult: Any? = null
                    ) {
                        /**
                         * Values must decode as strings to fit this list.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val uniqueValues: List<String>? = null
                        )
                    }
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String? = null
        )
    }

    /**
     * Holds an account id and an NRQL string as query variables.
     */
    data class Variables(
        private val id: Long,
        private val nrql: String
    ) : QueryVariables()
}
