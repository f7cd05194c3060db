/*
 * Fetches one page of a collection's elements with a cross-account GraphQL query and unwraps the
 * nested JSON reply. getHttpResult sends the flattened query text with the collection id and a
 * null cursor inside HttpRetry.retryCall(3). It parses the body with an adapter built from moshi
 * plus NumberClassAdapter, then walks data.actor.entityManagement.collectionElements. If any level
 * is missing, the result is an empty CollectionElements. Any exception is logged and returned as
 * HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import graphql.QueryVariables

class CollectionQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    /**
     * Mirrors the GraphQL envelope; every property defaults to null, so keys absent from the reply
     * parse without failing.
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
                val entityManagement: EntityManagement? = null,
            ) {
                @JsonClass(generateAdapter = true)
                data class EntityManagement(
                    val collectionElements: CollectionElements? = null,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class CollectionElements(
                        val items: List<Item>? = null,
                        val nextCursor: String? = null,
                    ) {

                        /**
                         * userId is requested only through the EntityManagementUserEntity
                         * fragment, so items of other types leave it null.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Item(
                            val id: String? = null,
                            val name: String? = null,
                            val scope: Scope? = null,
                            val userId: Int? = null,
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class Scope(
                                val id: String? = null,
                                val type: String? = null,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * newBuilder gives a derived builder, so NumberClassAdapter is registered for this adapter
     * only and the shared moshi instance is left as it was.
     */
    private val adapter: JsonAdapter<Response> = moshi
        .newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    /**
     * Only the first page is ever requested, because cursor is always null; nextCursor is returned
     * to the caller but not followed here.
     */
    suspend fun getHttpResult(
        guid: String,
        capability: Map<String, String>,
    ): HttpResult<Response.Data.Actor.EntityManagement.CollectionElements> {
        return try {
            // Up to 3 attempts for the cross-account query
            val responseBody = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    capability,
                    NerdQuery(
                        query,
                        Variables(guid, cursor = null),
                    )
                )
            }
            // use closes the response body after parsing, even when parsing throws. A null parse
            // result or a null at any level yields CollectionElements with items and nextCursor
            // both null, so Success is returned rather than Error.
            val collectionElement = responseBody.use { toResponse(it.source()) }
                ?.data
                ?.actor
                ?.entityManagement
                ?.collectionElements
                ?: Response.Data.Actor.EntityManagement.CollectionElements()
            HttpResult.Success(collectionElement)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Returns null when the body holds a JSON null.
     */
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * The property names match the $collectionId and $cursor variables declared in the query text.
     */
    private data class Variables(
        private val collectionId: String,
        private val cursor: String?,
    ) : QueryVariables()

    companion object {
        // Built and flattened once, when the companion loads; ${'$'} produces a literal dollar
        // sign, so Kotlin does not read $collectionId as string interpolation.
        private val query = """  query CollectionBasicElementsQuery(
  ${'$'}collectionId: ID!,
  ${'$'}cursor: String
) {
  actor {
    entityManagement {
      collectionElements(filter: {collectionId: {eq: ${'$'}collectionId}}, cursor: ${'$'}cursor) {
        items {
          id
          scope {
           id
           type
          }
          ... on EntityManagementUserEntity {
            userId
          }
        }
        nextCursor
      }
    }
  }
}""".flatten()
    }
}
