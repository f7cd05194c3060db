/*
 * Fetches the relationships of a set of target entities from the QuabeDor GraphQL service and
 * returns the ids of the source entities that have a chosen type. getHttpResult builds a NerdQuery
 * from the companion `query` text and a Variables value, then sends it with retries. It parses
 * each response body through the adapter built in the constructor and keeps requesting pages while
 * a nextCursor comes back. Ids from all pages go into one list that is returned as Success. Any
 * exception thrown on the way is logged and returned as an Error, so no partial list is returned.
 */
package com.newrelic.data.entity.query.teams

import graphql.QueryVariables
import app.features.ProductFeatures
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult.Error
import com.newrelic.network.http.HttpResult.Success
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import com.newrelic.network.http.HttpResult
import java.io.IOException

class RelationshipsQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * The adapter is built once per instance, from a copy of the injected Moshi with
     * NumberClassAdapter added, and toResponse uses it for every page.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)


    /**
     * Every field from Response down to Relationships is nullable and has a default, so a missing
     * key at any of these levels parses to null.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entityManagement: EntityManagement? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class EntityManagement(
                    val relationships: Relationships? = null
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Relationships(
                        val items: List<Item>? = null,
                        val nextCursor: String? = null
                    ) {
                        /**
                         * Item and its Target and Source have non-null fields with no defaults. If
                         * any item lacks one of them, parsing fails, and getHttpResult's catch
                         * turns the whole call into an Error.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Item(
                            val target: Target,
                            val source: Source,
                            val type: String
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class Target(
                                val id: String,
                                val type: String,
                            )

                            @JsonClass(generateAdapter = true)
                            data class Source(
                                val id: String,
                                val type: String,
                            )
                        }
                    }

                }
            }

        }
    }


    /**
     * A null cursor starts from the first page. Of capability, only the "X-Query-Source-Feature"
     * entry is read; if it is absent, Kotlin's toString on null sends the text "null" as that
     * header.
     */
    suspend fun getHttpResult(
        targetIds: List<String>,
        type: String,
        cursor: String?,
        capability: Map<String, String>,
        sourceType: String,
    ): HttpResult<List<String>> {
        try {
            // Ids from all pages are added to this one list.
            val data = mutableListOf<String>()
            // The loop starts from the caller's cursor and then follows each page's cursor. The
            // do-while sends at least one request even when the cursor is null.
            var nextCursor = cursor
            do {
            // The QuabeDor call is wrapped in HttpRetry.retryCall with a count of 3, and its
            // result is what gets parsed below.
            val response = HttpRetry.retryCall(3) {
                // The same headers are sent on every page and every retry; only the cursor in
                // Variables changes between pages.
                val res = service.queryAsyncCrossAccount(
                    mapOf(
                        // X-Query-Source-Component-Id: Unique identifier for the client.
                        "X-Query-Source-Component-Id" to "nr.android.app",
                        // X-Query-Source-Capability-Id: Indicates the product area this query uses.
                        "X-Query-Source-Capability-Id" to ProductFeatures.TEAMS.productName,
                        // X-Query-Source-Feature: Unique identifier for the product experience (any area of the system that is generating queries).
                        "X-Query-Source-Feature" to capability["X-Query-Source-Feature"].toString(),
                    ),
                    body = NerdQuery(
                        query, Variables(
                            targetIds = targetIds,
                            type = type,
                            cursor = nextCursor
                        )
                    )
                )
                res
            }

            // A JSON null body gives a null Response, which adds no ids and ends the loop. The
            // errors field is never read here.
            val dataResponse: Response? = response.source().toResponse()

            // Only items whose source type equals sourceType are kept, and only their source ids
            // are returned. A null anywhere in the data, actor, items chain adds no ids for that
            // page, not an Error. Pages are followed through nextCursor until none is returned.
            val relationships = dataResponse?.data?.actor?.entityManagement?.relationships
            relationships?.items
                ?.filter { it.source.type == sourceType }
                ?.map { it.source.id }
                ?.let { data.addAll(it) }
            // A missing relationships object also gives a null cursor. For example, if page 1
            // returns cursor "a" and page 2 returns none, exactly two pages are requested.
            nextCursor = relationships?.nextCursor
            } while (nextCursor != null)

            return Success(data)
        } catch (e: Exception) {
            // Network failures, parse failures from toResponse and failures from the retry wrapper
            // all reach this catch.
            NRLogger.logError(TAG, e)
            return Error(e)
        }
    }


    /**
     * The property names match the query's variables $targetIds, $type and $cursor.
     */
    data class Variables(
        val targetIds: List<String>,
        val type: String,
        val cursor: String?
    ) : QueryVariables()

    /**
     * Declared as a member extension so it can reach the private adapter. It can throw IOException
     * for unreadable input, which getHttpResult catches.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)

    companion object {
        /**
         * The `${'$'}` sequences put literal dollar signs into the raw string for the GraphQL
         * variables. The query filters relationships whose targetId is in the given list and whose
         * type equals the given type.
         */
        private val query = """query RelationshipsQuery(
   ${'$'}targetIds: [ID!]!,
   ${'$'}type: String!,
   ${'$'}cursor: String) {
    actor {
      entityManagement {
        relationships(
          filter: { targetId: { in: ${'$'}targetIds }, type: { eq: ${'$'}type } }, 
          cursor: ${'$'}cursor) {
          items {
            target {
              id
              type
            }
            source {
              id
              type
            }
            type
          }
          nextCursor
        }
      }
    }
  }""".flatten()
    }


}
