/*
 * Fetches the nr.blobId attribute of one MobileHandledException event by sending an NRQL query
 * through QuabedorServiceV2 and parsing the reply with Moshi. buildQuery fills a loaded query
 * template with the account id and an NRQL clause. That clause filters on entity GUID and
 * handled-exception UUID within a time window. getHttpResult sends this query with retries,
 * decodes the body through toResponse into the nested Response classes, and returns either outcome
 * as an HttpResult.
 */
package com.newrelic.data.entity.query.errors_inbox

import app.features.ProductFeatures
import app.util.buildQueryHeaders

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
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import java.io.IOException

import okio.BufferedSource

/**
 * Looks up the nr.blobId of one MobileHandledException through a QuabeDor NRQL query.
 */
class MobileGetHexBlobId(val service: QuabedorServiceV2, private val moshi: Moshi) {
    /**
     * Both ids are placed inside single quotes in the WHERE clause exactly as given. limit "1"
     * keeps at most one row, and since sets the window, for example "3 days ago".
     */
    companion object {
        // NRQL query for the blob id of a single handled exception.
        fun buildQuery(
            accountId: Long,
            entityGuid: String,
            handledExceptionUuid: String,
            since: String
        ): NerdQuery =
            NerdQuery(
                NerdQuery.loadQuery("MobileHEXUuidQuery"),
                nrqlVariables(
                    accountId,
                    Nrql(
                        "nr.blobId",
                        listOf("MobileHandledException"),
                        "`entityGuid` = '$entityGuid' AND `handledExceptionUuid` = '$handledExceptionUuid' ",
                        since = since,
                        limit = "1"
                    )
                )
            )
    }

    /**
     * Built once per instance from a copy of the given Moshi with NumberClassAdapter added, so the
     * passed Moshi itself is unchanged.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        entityGuid: String,
        handledExceptionUuid: String,
        since: String = "3 days ago",
        capability: ProductFeatures,
        feature: QuerySource.Feature
    ): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> {

        return try {
            // Makes up to 3 attempts. Headers are computed inside the block, so they are rebuilt
            // on each attempt.
            val response = HttpRetry.retryCall(3) {
                val headers: Map<String, String> = buildQueryHeaders(capability, feature)

                service.queryAsyncCrossAccount(
                    headers, buildQuery(
                        accountId,
                        entityGuid,
                        handledExceptionUuid,
                        since
                    )
                )
            }.source().toResponse()?.data?.actor?.account?.nrql?.results ?: emptyList()

            // A null body, or any missing level from data down to results, gives Success with an
            // empty list. The errors list is not examined here.
            HttpResult.Success(response)
        } catch (e: Exception) {
            NRLogger.logError(this.TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Declared inside the class so it uses the instance adapter. It returns null for a JSON null
     * and throws on malformed input.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): MobileGetHexBlobId.Response? {
        val jsonAdapter =
            adapter

        return jsonAdapter.fromJson(this)
    }

    /**
     * Every field defaults to null, so absent keys yield nulls. generateAdapter makes Moshi use
     * generated adapters such as MobileGetHexBlobId_ResponseJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<Error>? = null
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
                    ){
                        /**
                         * The JSON key "nr.blobId" maps onto blobId.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            @Json(name = "nr.blobId")
                            val blobId: String? = null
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
}
