/*
 * Sends a GraphQL mutation that creates a collaboration thread for a context, then turns the JSON
 * reply into a nested Response tree. getHttpResult builds the feature headers and a Variables
 * object, posts the query text for one account through QuabedorServiceV2.queryCollaboration, and
 * passes the body's source to toResponse. toResponse uses the Moshi adapter built once at
 * construction. All of this work happens inside the block given to NetworkUtils.getHttpResult.
 */
package com.newrelic.data.nrai.query

import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.util.NetworkUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class CreateThreadQuery(moshi: Moshi, val service: QuabedorServiceV2) {

    companion object {
        /**
         * The selection asks for at most 50 subscribers and only the first comment, and the dollar
         * signs are escaped so Kotlin leaves the GraphQL variable names literal.
         */
        private const val query = "mutation (\$contextId: ID!, \$referenceUrl: String, \$visibility: String) { collaborationCreateThread(contextId: \$contextId, referenceUrl: \$referenceUrl, visibility: \$visibility) { accountId commentCount deletedCommentCount contextId createdAt creatorId deactivated firstCommentId referenceUrl id latestCommentCreatorId latestCommentId latestCommentTime modifiedAt status subscribers(first: 50) { entities { id userId activelySubscribed threadId __typename } __typename } externalServiceConnections { entities { id sessionId type createdAt creatorId channelId deactivated __typename } __typename } comments(first: 1) { entities { id body contextId threadId createdAt referenceUrl creatorId creator { userId email name __typename } externalApplicationType externalCreator { id userName emailAddress __typename } replyTo __typename } nextCursor prevCursor hasPreviousPage totalCount __typename } __typename } }"
    }

    /**
     * Every property is nullable, so a reply that lacks data or any field still parses, and JSON
     * keys map to the property names as written, including __typename.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data?) {

        @JsonClass(generateAdapter = true)
        data class Data(val collaborationCreateThread: CollaborationCreateThread?) {

            /**
             * comments, externalServiceConnections and the latestComment fields are typed Any?, so
             * Moshi fills them with untyped values such as maps, lists, strings or numbers rather
             * than typed objects.
             */
            @JsonClass(generateAdapter = true)
            data class CollaborationCreateThread(
                val __typename: String?,
                val accountId: Int?,
                val commentCount: Int?,
                val comments: Any?,
                val contextId: String?,
                val createdAt: String?,
                val creatorId: String?,
                val deactivated: Boolean?,
                val deletedCommentCount: Int?,
                val externalServiceConnections: Any?,
                val firstCommentId: Any?,
                val id: String?,
                val latestCommentCreatorId: Any?,
                val latestCommentId: Any?,
                val latestCommentTime: Any?,
                val modifiedAt: String?,
                val referenceUrl: String?,
                val status: String?,
                val subscribers: Subscribers?
            ) {

                @JsonClass(generateAdapter = true)
                data class Subscribers(
                    val __typename: String?,
                    val entities: List<Entity>?
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Entity(
                        val __typename: String?,
                        val activelySubscribed: Boolean?,
                        val id: String?,
                        val threadId: String?,
                        val userId: String?
                    )
                }
            }
        }
    }

    /**
     * visibility falls back to PRIVATE, and getHttpResult never passes it, so every thread created
     * through it requests PRIVATE.
     */
    data class Variables(
        private val contextId: String,
        private val referenceUrl: String?,
        private val visibility: String = "PRIVATE"
    ) : QueryVariables()

    /**
     * Built once per instance and reused by every toResponse call.
     */
    private val adapter = moshi.adapter(Response::class.java)

    /**
     * Reads the reply from the given stream, consuming it.
     */
    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    /**
     * referenceUrl is non-null here even though Variables accepts null.
     */
    suspend fun getHttpResult(accountId: Long, contextId: String, referenceUrl: String) = NetworkUtils.getHttpResult {
        /**
         * Tags the request with the GROK product feature and the NRAI_CONVERSATION query source.
         */
        val headers = KotlinHelpers.buildQueryHeaders(
            ProductFeatures.GROK,
            QuerySource.Feature.NRAI_CONVERSATION
        )
        val variables = Variables(
            contextId = contextId,
            referenceUrl = referenceUrl
        )
        /**
         * The account id travels as its own argument, apart from the query variables.
         */
        val body = service.queryCollaboration(
            headers,
            accountId,
            NerdQuery(query, variables)
        )
        /**
         * The parsed Response becomes the value of the block handed to NetworkUtils.getHttpResult.
         */
        toResponse(body.source())
    }
}
