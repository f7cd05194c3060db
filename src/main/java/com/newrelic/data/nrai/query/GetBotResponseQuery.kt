/*
 * Fetches message records by id through a GraphQL-style collaboration query, then parses the raw
 * response body into nested Response objects with Moshi. getHttpResult builds request headers and
 * a NerdQuery from the fixed query text and the caller's ids. It sends the query through the
 * service and passes the body's BufferedSource to toResponse, which reads it with one adapter for
 * Response. The nested data classes follow the query's selection: data, actor, collaboration, then
 * a list of messages. Every property is nullable, so a key that is absent leaves its property
 * null.
 */
package com.newrelic.data.nrai.query

import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.util.NetworkUtils
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import okio.BufferedSource
import app.util.KotlinHelpers
import graphql.QueryVariables

class GetBotResponseQuery(
    moshi: Moshi,
    val service: QuabedorServiceV2
) {

    /**
     * The service call and the parse both run inside the block given to
     * NetworkUtils.getHttpResult. accountId goes to the service unchanged, and ids become the
     * query's $ids variable without any check, so an empty list still sends the query.
     */
    suspend fun getHttpResult(
        accountId: Long,
        ids: List<String>
    ) = NetworkUtils.getHttpResult {
        // queryCollaboration returns a raw ResponseBody, parsed here with the Moshi adapter
        val source = service.queryCollaboration(
            KotlinHelpers.buildQueryHeaders(
                ProductFeatures.GROK,
                QuerySource.Feature.NRAI_CONVERSATION
            ),
            accountId,
            NerdQuery(query, Variables(ids))
        ).source()

        // use closes the source once parsing ends, even if fromJson throws, so the response body
        // is not left open.
        source.use { toResponse(it) }
    }

    /**
     * The adapter is built once per instance from the injected Moshi and is reused by every
     * toResponse call.
     */
    private val adapter = moshi.adapter(Response::class.java)
    /**
     * Malformed or empty JSON makes Moshi throw here rather than return null.
     */
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    companion object {
        // The dollar signs are escaped so Kotlin does not read $ids as a string template. Each
        // selected name matches a property in the nested classes, and the adapters skip keys they
        // do not know, so a field added here needs a matching property.
        private const val query = "query grokMessagesByIds(" +
            "\$ids: [ID]!" +
            ") { " +
            "actor { " +
            "collaboration { " +
            "grokMessagesByIds(ids: \$ids) { " +
            "id " +
            "card " +
            "content " +
            "context " +
            "creatorId " +
            "accountId " +
            "createdAt " +
            "role " +
            "threadId " +
            "modifiedAt " +
            "__typename } " +
            "__typename } " +
            "__typename } " +
            "}"
    }

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data?
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor?
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val __typename: String?,
                val collaboration: Collaboration?
            ) {
                @JsonClass(generateAdapter = true)
                data class Collaboration(
                    val __typename: String?,
                    val grokMessagesByIds: List<NRAIMessagesById?>?
                ) {
                    /**
                     * Properties typed Any? take any JSON value through Moshi's standard mapping,
                     * where numbers become Double and objects become Map. createdAt and modifiedAt
                     * are Long?, so a value that is not a whole number fails the whole parse.
                     */
                    @JsonClass(generateAdapter = true)
                    data class NRAIMessagesById(
                        val __typename: String?,
                        val accountId: Any?,
                        val card: Any?,
                        val content: String?,
                        val context: Any?,
                        val createdAt: Long?,
                        val creatorId: String?,
                        val id: String?,
                        val modifiedAt: Long?,
                        val role: Any?,
                        val threadId: Any?
                    )
                }
            }
        }
    }

    /**
     * Carries the ids bound to the query's $ids argument, and the property name matches that
     * variable name.
     */
    data class Variables(
        private val ids: List<String>
    ) : QueryVariables()
}
