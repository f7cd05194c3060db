/*
 * Sends a GraphQL mutation that creates an external service connection for a thread and session,
 * then decodes the JSON reply into nested nullable data classes. getHttpResult builds headers,
 * wraps the fixed mutation text and a Variables object in a NerdQuery, and posts it through
 * service.queryCollaboration. It then passes the response body to toResponse, which reads it with
 * a Moshi adapter created once per instance.
 */
package com.newrelic.data.nrai.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import graphql.QueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.util.NetworkUtils
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class CreateThreadServiceConnectionQuery(moshi: Moshi, val service: QuabedorServiceV2) {
    /**
     * Built from moshi when the object is constructed and reused by every toResponse call.
     */
    private val adapter = moshi.adapter(Response::class.java)

    companion object {
        // The dollar signs are escaped so Kotlin does not read the variable names as string
        // templates; the selection set asks for exactly the eleven fields that
        // CollaborationCreateExternalServiceConnection declares.
        private const val query =
            "mutation (\$threadId: ID!, \$sessionId: ID!, \$type: String!) { collaborationCreateExternalServiceConnection(threadId: \$threadId, sessionId: \$sessionId, type: \$type) { id threadId sessionId type organizationId accountId createdAt creatorId deactivated channelId __typename } }"
    }

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data?
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val collaborationCreateExternalServiceConnection: CollaborationCreateExternalServiceConnection?
        ) {
            @JsonClass(generateAdapter = true)
            data class CollaborationCreateExternalServiceConnection(
                val __typename: String?,
                val accountId: Int?,
                val channelId: Any?,
                val createdAt: String?,
                val creatorId: String?,
                val deactivated: Boolean?,
                val id: String?,
                val organizationId: String?,
                val sessionId: String?,
                val threadId: String?,
                val type: String?
            )
        }
    }

    data class Variables(
        val threadId: String,
        val sessionId: String,
        val type: String = "NR_BOT"
    ) : QueryVariables()
    
    suspend fun getHttpResult(
        accountId: Long,
        threadId: String,
        sessionId: String
    ) = NetworkUtils.getHttpResult {
        val headers = KotlinHelpers.buildQueryHeaders(ProductFeatures.GROK, QuerySource.Feature.NRAI_CONVERSATION)
        val variables = Variables(threadId, sessionId)
        val nerdQuery = NerdQuery(query, variables)
        val response = service.queryCollaboration(
            headers = headers,
            accountId = accountId,
            body = nerdQuery
        )
        /**
         * use closes the response after decoding, even if decoding throws, and the block's value
         * becomes the lambda's result.
         */
        response.use { toResponse(it.source()) }
    }

    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

}
