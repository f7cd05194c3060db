package com.newrelic.data.nrai.query

import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.util.NetworkUtils
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

/**
 * Create a collaboration context
 * @param moshi The Moshi library
 * @param service The QuabeDor service
 */
class CreateContextQuery(
    moshi: Moshi,
    val service: QuabedorServiceV2,
) {
    /**
     * Built once per instance and reused for every call.
     */
    private val adapter = moshi.adapter(Response::class.java)

    /**
     * Parsing runs inside the same block as the request, so whatever getHttpResult does with the
     * block's outcome also covers JSON parse failures.
     */
    suspend fun getHttpResult(accountId: Long, contextId: String, referenceUrl: String) = NetworkUtils.getHttpResult {
        val headers = KotlinHelpers.buildQueryHeaders(ProductFeatures.GROK, QuerySource.Feature.NRAI_CONVERSATION)
        // accountId goes out twice: as a call argument and inside the mutation variables.
        service.queryCollaboration(
            headers = headers,
            accountId = accountId,
            body = NerdQuery(
                query = query,
                variables = Variables(contextId, referenceUrl, accountId),
            )
        ).source().toResponse()
    }

    /**
     * The result is nullable, so callers must handle a null Response as well as null data or a
     * null collaborationCreateContext.
     */
    fun BufferedSource.toResponse() = adapter.fromJson(this)

    /**
     * Query body variables
     * @param contextId The context ID
     * @param referenceUrl The reference URL
     * @param accountId The account ID
     */
    data class Variables(
        private val contextId: String,
        private val referenceUrl: String,
        private val accountId: Long,
    ) : QueryVariables()

    /**
     * Query response
     * @param data The response data
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data?,
    ) {
        /**
         * Response data
         * @param collaborationCreateContext CollaborationCreateContext
         */
        @JsonClass(generateAdapter = true)
        data class Data(
            val collaborationCreateContext: CollaborationCreateContext?,
        ) {

            /**
             * Collaboration create context
             * @param accountId The account ID
             * @param createdAt The created time
             * @param creatorId The creator ID
             * @param id The context ID
             * @param latestThreadCommentCreatorId The latest thread comment creator ID
             * @param latestThreadCommentId The latest thread comment ID
             * @param latestThreadCommentTime The latest thread comment time
             * @param latestThreadId The latest thread ID
             * @param modifiedAt The modified time
             * @param organizationId The organization ID
             * @param referenceUrl The reference URL
             * @param threadCount The thread count
             */
            @Suppress("unused")
            @JsonClass(generateAdapter = true)
            data class CollaborationCreateContext(
                val accountId: Int?,
                val createdAt: String?,
                val creatorId: String?,
                val id: String?,
                val latestThreadCommentCreatorId: Any?,
                val latestThreadCommentId: Any?,
                val latestThreadCommentTime: Any?,
                val latestThreadId: Any?,
                val modifiedAt: String?,
                val organizationId: String?,
                val referenceUrl: String?,
                val threadCount: Int?,
            )
        }
    }

    companion object {
        /**
         * The selection asks for __typename, which has no field in CollaborationCreateContext; the
         * generated adapter skips unknown names, so it is read and dropped. Field names here must
         * match the Kotlin property names or those properties stay null.
         */
        private val query =
            "mutation (${'$'}contextId: ID!, ${'$'}referenceUrl: String, ${'$'}accountId: Int, ${'$'}entityGuid: EntityGuid) { collaborationCreateContext(id: ${'$'}contextId, referenceUrl: ${'$'}referenceUrl, accountId: ${'$'}accountId, entityGuid: ${'$'}entityGuid) { id referenceUrl accountId organizationId threadCount latestThreadId latestThreadCommentTime latestThreadCommentId latestThreadCommentCreatorId creatorId createdAt modifiedAt __typename } }"
    }
}
