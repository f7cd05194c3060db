/*
 * Fetches one team entity by guid by sending a fixed GraphQL query through QuabedorServiceV2,
 * passing the caller's capability map along with it. getHttpResult runs the call through
 * HttpRetry.retryCall, parses the response body with a Moshi adapter into the nested Response
 * classes, and returns only the innermost Entity. The adapter is built once per instance and
 * reused on every call. Every exception is caught, logged and returned as HttpResult.Error, so
 * callers receive a result instead of a throw.
 */
package com.newrelic.data.entity.query.teams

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
import java.io.IOException

class TeamDetailQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * Uses a new builder derived from the injected Moshi, so NumberClassAdapter is added only for
     * this adapter and the shared instance is not changed.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * Returns Success with a default Entity() whenever data, actor, entityManagement or entity is
     * missing or null. For example, a body of {"data":null,"errors":[…]} gives Success(Entity())
     * with id "" and name "", because the errors list is not read here.
     */
    suspend fun getHttpResult(guid: String, capability: Map<String, String>): HttpResult<Response.Data.Actor.EntityManagement.Entity> {
        return try {
            // The lambda passed with a count of 3 reissues the whole request, so each attempt
            // sends the same query and variables.
            val responseSource = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(capability, NerdQuery(query, Variables(guid)))
            }.source()
            // use closes the source after parsing, including when fromJson throws.
            val response = responseSource.use { toResponse(it) }
            HttpResult.Success(response?.data?.actor?.entityManagement?.entity ?: Response.Data.Actor.EntityManagement.Entity())
            
        } catch (e: Exception) {
            // Network failures and JSON parse failures both end up here.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }
    
    /**
     * Returns null when the body is the JSON literal null, and getHttpResult maps that to the
     * default Entity.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)
    
    companion object {
        // The ${'$'} produces a literal dollar sign inside the raw string, so the query declares
        // $entityGuid. Fields are requested only inside the EntityManagementTeamEntity fragment,
        // so for any other entity type the server returns an empty entity object, which parses to
        // an Entity where every field keeps its default.
        private val query = ("""
          query TeamDetailQuery(${'$'}entityGuid: ID!) {
            actor {
            entityManagement {
              entity(id: ${'$'}entityGuid) {
                ... on EntityManagementTeamEntity {
              id
              name
              type
              description
              aliases
              resources {
                type
                content
                title
              }
              metadata {
                createdAt
                createdBy {
                  id
                }
                updatedAt
              }
              tags {
                key
                values
              }
              membership {
                id
              } 
              ownership{
                id
              }
            }}}}}
        """.trimIndent()).flatten()
    }
    
    /**
     * The property name must stay entityGuid to match the $entityGuid variable declared in the
     * query.
     */
    data class Variables(
        val entityGuid: String,
    ): QueryVariables()
    
    /**
     * Follows the standard GraphQL response shape, where data and errors are both optional, so
     * both default to null.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val `data`: Data? = null,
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
                    val entity: Entity? = null
                ) {
                    /**
                     * The generated adapter applies these defaults only to keys absent from the
                     * JSON. An explicit null, such as "name": null, still yields null because
                     * every field is nullable, so callers must handle both "" and null.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Entity(
                        val aliases: List<String>? = listOf(),
                        val createdMetadata: CreatedMetadata? = null,
                        val description: String? = "",
                        val domain: String? = "",
                        val entities: Entities? = null,
                        val guid: String? = "",
                        val id: String? = "",
                        val members: List<Member>? = null,
                        val membership: Membership? = null,
                        val ownership: Ownership? = null,
                        val name: String? = "",
                        val resources: List<Resource>? = null,
                        val tags: List<Tag>? = null,
                        val type: String? = "",
                        val updatedMetadata: UpdatedMetadata? = null,
                    ) {
                        /**
                         * Each metadata class has its own nested User, so changing one does not
                         * affect the other or Member.User.
                         */
                        @JsonClass(generateAdapter = true)
                        data class CreatedMetadata(
                            val timestamp: Long? = 0L,
                            val user: User? = null
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class User(
                                val id: Int? = 0,
                                val name: String? = ""
                            )
                        }
        
                        /**
                         * static is typed as List<Any>, so its elements arrive as whatever generic
                         * types Moshi produces for untyped JSON values.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Entities(
                            val entitySearchQuery: String? = "",
                            val static: List<Any>? = null
                        )
        
                        @JsonClass(generateAdapter = true)
                        data class Member(
                            val roles: List<String>? = null,
                            val user: User? = null
                        ) {
                            /**
                             * This User carries email and gravatar fields that the two metadata
                             * User classes do not have.
                             */
                            @JsonClass(generateAdapter = true)
                            data class User(
                                val email: String? = "",
                                val gravatar: String? = "",
                                val id: Int? = 0,
                                val name: String? = ""
                            )
                        }
        
                        @JsonClass(generateAdapter = true)
                        data class Membership(
                            val id: String? = "",
                        )
        
                        @JsonClass(generateAdapter = true)
                        data class Ownership(
                            val id: String? = "",
                        )
        
                        @JsonClass(generateAdapter = true)
                        data class Resource(
                            val content: String? = "",
                            val title: String? = "",
                            val type: String? = ""
                        )
        
                        /**
                         * A tag has one key and possibly several values, matching the key and
                         * values fields selected in the query.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Tag(
                            val key: String? = "",
                            val values: List<String>? = null
                        )
        
                        @JsonClass(generateAdapter = true)
                        data class UpdatedMetadata(
                            val timestamp: Long? = 0L,
                            val user: User? = null
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class User(
                                val id: Int? = 0,
                                val name: String? = ""
                            )
                        }
                    }
                }
            }
        }
    }
}
