/*
 * Fetches one key transaction entity by GUID through a GraphQL-style query and decodes it into
 * nested, mostly nullable data classes. getHttpResult builds the headers, the query text and its
 * variables inside a retry block and sends them through the service. It then parses the body with
 * the adapter built at construction, by way of toResponse. A missing entity becomes a success
 * holding an all-null Entity, and any exception is logged and returned as an error result rather
 * than thrown.
 */
package com.newrelic.data.entity.query.key_transaction

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.EntityGuidQuery
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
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

class KeyTransactionQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) : EntityGuidQuery() {
    /**
     * The adapter comes from a new builder over the injected Moshi with NumberClassAdapter added,
     * so the shared Moshi instance is not changed and only this query's parsing uses the extra
     * adapter.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    @Suppress("LongMethod")
    suspend fun getHttpResult(
        accountId: Long,
        guid: String,
        capability: ProductFeatures,
        feature: QuerySource.Feature
    ): HttpResult<Response.Data.Actor.Entity?> {
        return try {
            val responseBody =
                HttpRetry.retryCall(3) {
                    val headers =
                        KotlinHelpers.buildQueryHeaders(capability, feature)

                    // The ${'$'} escape puts a literal dollar sign into the raw string, so $guid
                    // stays a GraphQL variable instead of being read as Kotlin interpolation. The
                    // selected fields match Entity except alertSeverity, which therefore stays
                    // null after parsing.
                    val query =
                        (
                            """
                        query KeyTransactionQuery ( ${'$'}guid: EntityGuid!) { 
                                  actor { entity(guid: ${'$'}guid) {   ... on KeyTransactionEntity {
                                accountId
                                guid
                                name
                                reporting
                                domain
                                entityType
                                type
                                metricName
                                application {
                                  guid
                                  entity {
                                    name
                                  }
                                }
                                tags {
                                  key
                                  values
                                }
                              }  } } }
                            """.trimIndent()
                        ).flatten()
                    val variables = EntityGuidQuery.QueryVariables(guid)
                    val nerdql = NerdQuery(query, variables)

                    service.queryAsyncCrossAccount(headers, nerdql)
                }

            // Fall back to an empty entity when any part of the response is missing
            val entity = toResponse(responseBody.source())?.data?.actor?.entity
                ?: Response.Data.Actor.Entity()
            HttpResult.Success(entity)
        } catch (e: Exception) {
            // Failures from the retried call, from reading the body or from JSON parsing all end
            // here, so callers receive HttpResult.Error instead of an exception.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        // This returns null when the body is a JSON null literal. Malformed JSON, or a response
        // with no data field (data is non-null with no default), makes Moshi throw an IOException
        // subtype, which getHttpResult catches.
        return adapter.fromJson(source)
    }

    /**
     * Errors are decoded alongside data but are not read by getHttpResult.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val errors: List<Error>? = null,
        val data: Data
    ) {
        @JsonClass(generateAdapter = true)
        data class Error(val message: String? = null)

        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entity: Entity? = null
            ) {
                /**
                 * Every field defaults to null, so Entity() is the empty entity that getHttpResult
                 * falls back to.
                 */
                @JsonClass(generateAdapter = true)
                data class Entity(
                    val accountId: Long? = null,
                    val guid: String? = null,
                    val name: String? = null,
                    val reporting: Boolean? = null,
                    val domain: String? = null,
                    val entityType: String? = null,
                    val alertSeverity: String? = null,
                    val metricName: String? = null,
                    val application: Application? = null,
                    val type: String? = null,
                    val tags: List<Tag>? = null
                ) {
                    /**
                     * Application holds the linked entity's GUID and, one level deeper, its name,
                     * matching the nested application block in the query.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Application(
                        val guid: String? = null,
                        val entity: ApmEntity? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class ApmEntity(val name: String? = null)
                    }

                    @JsonClass(generateAdapter = true)
                    data class Tag(
                        val key: String? = null,
                        val values: List<String>? = null
                    )
                }
            }
        }
    }

    companion object
}
