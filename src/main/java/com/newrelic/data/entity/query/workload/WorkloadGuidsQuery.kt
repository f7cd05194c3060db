/*
 * Fetches workload entities from the QuabeDor GraphQL service and decodes the reply into the
 * nested Response classes. getHttpResult builds a NerdQuery from the search string via toRequest
 * and sends it through queryAsyncCrossAccount inside HttpRetry.retryCall. It then parses the body
 * with the adapter built from the injected Moshi. Any exception is logged and returned as an
 * Error, so failures never escape the method.
 */
package com.newrelic.data.entity.query.workload

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpResult.Error
import com.newrelic.network.http.HttpResult.Success
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource
import graphql.QueryVariables as Variables

/**
 * Runs a QuabeDor entity search for workloads and returns the parsed response wrapped in an
 * HttpResult.
 */
class WorkloadGuidsQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    /**
     * The property names match the $workloadEntitySearchQuery and $nextCursor variables declared
     * in QUERY.
     */
    data class QueryVariables(
        private val workloadEntitySearchQuery: String,
        private val nextCursor: String?,
    ) : Variables()

    /**
     * Every property here and in the nested classes is nullable with a null default, so a field
     * missing from the JSON decodes as null.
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
                val entitySearch: EntitySearch? = null,
            ) {

                @JsonClass(generateAdapter = true)
                data class EntitySearch(
                    val count: Int? = null,
                    val results: Results? = null,
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val entities: List<Entity>? = null,
                        val nextCursor: Any? = null,
                    ) {

                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val account: Account? = null,
                            val alertSeverity: String? = null,
                            val domain: String? = null,
                            val guid: String? = null,
                            val name: String? = null,
                            val type: String? = null,
                        ) {

                            @JsonClass(generateAdapter = true)
                            data class Account(
                                val id: Int? = null,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * newBuilder works on a copy, so adding NumberClassAdapter leaves the shared Moshi unchanged;
     * the adapter is built once and reused by toResponse.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * A body that is the JSON literal null parses to null and is replaced by an empty Response, so
     * Success never holds null.
     */
    suspend fun getHttpResult(
        query: String,
        capability: ProductFeatures
    ): HttpResult<Response> = try {

        val source = HttpRetry.retryCall(times = 3) {
            service.queryAsyncCrossAccount(
                headers = buildQueryHeaders(
                    capability,
                    QuerySource.Feature.EXPLORER_ENTITY_LIST
                ),
                body = query.toRequest()
            )
        }.source().toResponse() ?: Response()

        Success(source)

    } catch (e: Exception) {

        NRLogger.logError(TAG, e)
        Error(e)
    }

    /**
     * The cursor is always null, so every search starts without a cursor.
     */
    fun String.getVariables() = QueryVariables(this, null)

    /**
     * These are member extensions, usable only where a WorkloadGuidsQuery is in scope.
     */
    fun String.toRequest() =
        NerdQuery(
            QUERY,
            this.getVariables()
        )

    fun BufferedSource.toResponse() =
        adapter.fromJson(this)

    companion object {
        // In this raw string, $${"name"} yields a literal dollar sign before the name, so the text
        // reads $workloadEntitySearchQuery; the limit option caps each search at 2000 entities.
        private val QUERY = """${"        "}
query GetWorkloadEntities($${"workloadEntitySearchQuery"}: String!, $${"nextCursor"}: String = null) {
  actor {
    entitySearch(query: $${"workloadEntitySearchQuery"}, options: {limit: 2000}) {
      count
      results(cursor: $${"nextCursor"}) {
        nextCursor
        entities {
          guid
          name
          domain
          type
          alertSeverity
          account {
            id
          }
        }
      }
    }
  }
}${"  "}
${"       "}""".flatten()
    }
}
