/*
 * Fetches entities for a list of GUIDs within one account by sending a GraphQL entity search
 * through the service, and parses the JSON reply into the nested Response types. getHttpResult
 * builds the filter string and a NerdQuery from queryString and Variables. It sends the query
 * under HttpRetry.retryCall, reads the body through toResponse, and flattens the reply down to the
 * entity list. Any exception is logged and returned as HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.infrastructure.query

import graphql.QueryVariables
import app.compose.helpers.ComposeHelpers
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class GetInfraHealthForGuidsQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {

    /**
     * Built once per instance from a builder derived from the given moshi plus NumberClassAdapter,
     * then reused by toResponse for every reply.
     */
    private val adapter = ComposeHelpers.buildLenientAdapter(
        moshi.newBuilder(),
        NumberClassAdapter,
        Response::class.java
    )

    suspend fun getHttpResult(accountId: Long, guids: List<String>): HttpResult<List<Response.Data.Actor.EntitySearch.Results.Entity>> = try {
        // The whole service call runs inside HttpRetry.retryCall with a count of 3; whatever
        // escapes it lands in the catch below. For guids ["a","b"], joinToString gives "a','b", so
        // the three pieces form " id in ( 'a','b' ) ".
        val response = HttpRetry.retryCall(3) { service.queryAsync(
            headers = KotlinHelpers.buildQueryHeaders(
                ProductFeatures.INFRA,
                QuerySource.Feature.INFRA_ENTITY_LIST
            ),
            accountId = accountId,
            body = NerdQuery(
                queryString,
                Variables(
                    id = accountId,
                    query = ComposeHelpers.concatThreeStrings(" id in ( '", guids.joinToString("','"), "' ) "),
                )
            )
        ) }
        // use closes the source after parsing. A null from fromJson or a null at any level from
        // data down to entities yields an empty list, not an error, and the errors field is never
        // read here.
        val apiResult = (response.source().use { it.toResponse() })?.data?.actor?.entitySearch?.results?.entities ?: emptyList()
        HttpResult.Success(apiResult)
    } catch (exception: Exception) {
        NRLogger.logError(TAG, exception)
        HttpResult.Error(exception)
    }

    /**
     * Returns null when the body is a JSON null; getHttpResult's safe calls turn that into an
     * empty list.
     */
    fun BufferedSource.toResponse() = adapter.fromJson(this)

    companion object {
        private val queryString =
            "query InfraEntitySearch(\$query: String) { actor { entitySearch(query: \$query) { results { entities { ...EntityFieldsFragment guid } } } } }  fragment EntityFieldsFragment on EntityOutline { accountId domain guid name alertSeverity reporting tags { values key } type }"
        private val defaultFacets = listOf("entityGuid")
    }

    /**
     * query fills the $query variable declared in queryString; id carries the account id alongside
     * it.
     */
    data class Variables(val id: Long, val query: String) : QueryVariables()
    /**
     * The nesting mirrors the path data.actor.entitySearch.results.entities selected in
     * queryString. Every field is nullable with a null default, so absent keys leave fields null
     * instead of failing the parse.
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
                val entitySearch: EntitySearch? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class EntitySearch(
                    val results: Results? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val entities: List<Entity>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val accountId: Long? = null,
                            val alertSeverity: String? = null,
                            val domain: String? = null,
                            val guid: String? = null,
                            val name: String? = null,
                            val reporting: Boolean? = null,
                            val tags: List<Tag>? = null,
                            val type: String? = null
                        ) {
                            /**
                             * Matches the tags { values key } selection; each key may carry
                             * several values.
                             */
                            @JsonClass(generateAdapter = true)
                            data class Tag(
                                val key: String? = null,
                                val values: List<String>? = null
                            )
                        }
                    }
                }
            }
        }

        /**
         * Only message is captured; the rest of each error object is not kept.
         */
        @JsonClass(generateAdapter = true)
        data class Error(val message: String? = null)
    }
}
