/*
 * Sends a GraphQL mutation that deletes one favorite-entity document from a user's store, and
 * reports whether the server counted a deletion. getHttpResult builds the headers and resolves the
 * regional host, then sends the request from toRequest through FavoritesService with retries. It
 * reads the reply through the nested Response types and turns the deleted count into a Boolean,
 * returning failures as HttpResult.Error.
 */
package com.newrelic.data.favorite.query

import app.env.AuthProvider
import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.data.favorite.api.FavoritesService
import com.newrelic.host.DynamicHost
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class FavoritesRemoveQuery(
    val service: FavoritesService,
    private val moshi: Moshi,
) {

    /**
     * Each ${"$"} puts a literal dollar sign into the raw string, so the server sees $userId and
     * $guid as variables, filled from RemoveFavoritesVariables.
     */
    private val FAVORITES_QUERY_MUTATION_REMOVE: String = """
        mutation(${"$"}userId:String!,${"$"}guid:String!) { nerdStoreDeleteDocument(scope:{name:USERS, id: ${"$"}userId} collection: "following-manager-favorite-entities" documentId: ${"$"}guid) { deleted }  }
        """.trimIndent()


    private fun getHost(isStaging: Boolean, regionCode: String) = DynamicHost.QUABEDOR.resolveHost(regionCode, isStaging)

    /**
     * Lenient parsing tolerates slightly malformed JSON.
     */
    private val adapter = moshi.newBuilder().build().adapter(Response::class.java).lenient()

    private fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    /**
     * userId is sent as a string because the mutation declares it String!. Headers from
     * buildQueryHeaders go in after the auth header, so an equal key there replaces it.
     */
    suspend fun getHttpResult(
        accessToken: String,
        tokenType: String?,
        accId: Long,
        isStaging: Boolean,
        regionCode: String,
        userId: Long,
        favoriteEntityGuid: String,
        capability: ProductFeatures,
    ): HttpResult<Boolean?> {
        // Header building happens outside the try, so its failures reach the caller.
        val headers = mutableMapOf(
            (AuthProvider.forTokenType(tokenType).authHeader to accessToken)
        ).also { it.putAll(buildQueryHeaders(capability, QuerySource.Feature.EXPLORER_FAVORITES)) }

        return try {
            val endpoint: String = "https://${getHost(isStaging, regionCode)}/graphql"

            val resp = HttpRetry.retryCall(3) {
                service.query(headers, endpoint, toRequest(userId.toString(), favoriteEntityGuid))
            }

            // A missing or null level counts as zero. For example,
            // {"data":{"nerdStoreDeleteDocument":{"deleted":1}}} gives true, while {"data":null}
            // gives false.
            val deleted: Int = toResponse(resp.source())?.data?.nerdStoreDeleteDocument?.deleted ?: 0

            HttpResult.Success(deleted > 0)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    fun toRequest(userId: String, guid: String): NerdQuery {
        return NerdQuery(
            FAVORITES_QUERY_MUTATION_REMOVE.trimIndent(),
            RemoveFavoritesVariables(
                userId = userId,
                guid = guid,
            ),
        )
    }

    /**
     * Every level is nullable with a default, so a partial reply still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data? = null) {
        @JsonClass(generateAdapter = true)
        data class Data(val nerdStoreDeleteDocument: NerdStoreDeleteDocument? = null) {
            @JsonClass(generateAdapter = true)
            data class NerdStoreDeleteDocument(val deleted: Int? = null)
        }
    }

    data class RemoveFavoritesVariables(val userId: String, val guid: String): QueryVariables()
}
