/*
 * Looks up users by numeric id through a cross-account GraphQL call and decodes the reply into
 * nested, all-nullable Response types. getHttpResult puts the ids into the query text and also
 * passes them as Variables. It runs the call through HttpRetry, then walks data, actor, users and
 * userSearch. If any step is missing, it falls back to an empty result. Any exception is logged
 * and returned as HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import okio.BufferedSource
import graphql.QueryVariables

class UserSearchQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    companion object {
        /**
         * %s is replaced by the comma-joined ids. For example, [1, 2] becomes userIds: [1, 2], and
         * an empty list becomes userIds: [].
         */
        private const val USER_DATA_QUERY = """
        {actor {
            users {
                userSearch(query: {scope: {userIds: [%s]}}) {
                    users {
                        name
                        userId
                        email
                    }
                }
            }
        }}
    """
    }

    /**
     * lenient lets the adapter accept relaxed JSON syntax when it reads the reply.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder().build()
        .adapter(Response::class.java).lenient()

    data class Variables(private val userIds: List<Int>) : QueryVariables()

    suspend fun getHttpResult(
        userIds: List<Int>,
        capability: Map<String, String>
    ): HttpResult<Response.Data.Actor.Users.UserSearchResult> {
        return try {
            val httpResponse: ResponseBody =
                HttpRetry.retryCall(3) {
                    val query = NerdQuery(
                        USER_DATA_QUERY.format(
                            userIds.joinToString(", ")
                        ),
                        Variables(userIds)
                    )

                    service.queryAsyncCrossAccount(capability, query)
                }

            // A null at any level gives an empty UserSearchResult rather than an error.
            // Response.errors is not consulted, so GraphQL errors in the reply still end in
            // Success.
            val data = toResponse(httpResponse.source())?.data?.actor?.users?.userSearch
                ?: Response.Data.Actor.Users.UserSearchResult(emptyList())

            HttpResult.Success(data)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Reads the whole source with the lenient adapter, and can be called apart from getHttpResult.
     */
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * Every property defaults to null, so keys absent from the reply decode as null at any depth.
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
                val users: Users? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Users(
                    val userSearch: UserSearchResult? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class UserSearchResult(
                        val users: List<User>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class User(
                            val name: String? = null,
                            val userId: String? = null,
                            val email: String? = null
                        )
                    }
                }
            }
        }
    }
}
