package com.newrelic.data.lastviewed.query

import android.os.Parcelable
import app.env.AuthProvider
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.data.lastviewed.query.api.LastViewedService
import com.newrelic.host.DynamicHost
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import kotlinx.parcelize.Parcelize
import okio.BufferedSource

/**
 * Creates a new [LastViewedAddEntityQuery] instance.
 *
 * @param service The [LastViewedService] instance to query data from.
 * @param moshi Used to parse necessary json objects.
 */
class LastViewedAddEntityQuery(
    val service: LastViewedService,
    private val moshi: Moshi
) {
    /**
     * Lenient parsing lets the response body through even when it is not strictly valid JSON.
     */
    private val adapter = moshi.newBuilder().build()
        .adapter(Response::class.java)
        .lenient()

    private fun getHost(isStaging: Boolean, regionCode: String): String =
        DynamicHost.QUABEDOR.resolveHost(regionCode, isStaging)

    private fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    /**
     * Executes the actual QuabeDor call for adding an entity guid to the last viewed entities list.
     *
     * @param accessToken The access token to use for the query.
     * @param tokenType The type of token to use for the query.
     * @param isStaging Whether or not to use the staging endpoint.
     * @param regionCode The region code to use for the query.
     * @param userId The user ID, used as the actor id of the written documents.
     * @param capability The [ProductFeatures] associated with the query.
     * @param entityTypeToGuids Key is an entity-type, value is the list of guids for that
     *                      entity-type.
     * @param allGuids The guids written to the cross entity-type document.
     * @param lastViewedGuids Current list of last viewed guids.
     * @return A [HttpResult] containing the parsed data embedded within the [HttpResult.Success]
     *         object, or a [HttpResult.Error] when the call fails.
     */
    suspend fun getHttpResult(
        accessToken: String,
        tokenType: String,
        isStaging: Boolean,
        regionCode: String,
        userId: Long,
        capability: ProductFeatures,
        entityTypeToGuids: Map<String, List<String>>,
        allGuids: List<String>,
        lastViewedGuids: List<String>,
    ): HttpResult<Response.Data?> = try {
        // The auth header name depends on the token type. Query headers added next replace it if
        // they use the same key.
        val headers = mutableMapOf(
            AuthProvider.forTokenType(tokenType).authHeader to accessToken
        ).apply {
            putAll(buildQueryHeaders(capability, QuerySource.Feature.EXPLORER_ENTITY_DETAIL))
        }

        val dynamicHost = getHost(isStaging, regionCode)
        val url = "https://$dynamicHost$GRAPHQL_SERVLET"

        // The whole block reruns on each of up to 3 retries. The document map is rebuilt inside
        // it, so a retry merges from the original inputs rather than from an already merged list.
        val responseBody = HttpRetry.retryCall(3) {
            /**
             * One document per entity-type plus the cross entity-type document, keyed by the
             * alias used in the mutation.
             * **/
            val documentIdsPerType = mutableMapOf<String, DocumentDetails>().apply {
                //Pre-added to the map because it's not added in the loop, like below.
                put(LAST_VIEWED_DOCUMENT_ID, DocumentDetails(CROSS_ENTITY_DOC, allGuids))

                // Keys are sorted so that the same set of entity types always gets the same alias
                // for each position.
                entityTypeToGuids.keys.sorted().forEachIndexed { index, key ->
                    val docGuids = entityTypeToGuids[key] ?: emptyList()
                    val docId: String = LastViewedUtils.convertNumberToWords(index) + "Doc"
                    put(docId, DocumentDetails(key, docGuids))
                }
            }

            /**
             * Merges the new guids of each document with [lastViewedGuids], new guids first,
             * keeping at most [LAST_VIEWED_ENTITY_GUIDS_LIMIT] per document.
             * **/
            documentIdsPerType.entries.forEach { entry ->
                // last viewed guids that are not already in this document
                var lvGuids = lastViewedGuids.filter { !entry.value.guids.contains(it) }

                //the new guids of this document
                val newGuids = documentIdsPerType[entry.key]?.guids ?: emptyList()
                //removes any remaining duplicates of the new guids
                newGuids.forEach {
                    lvGuids = lvGuids.filter { guid -> guid != it }
                }

                // The document's guids come first and older last viewed guids are appended, then
                // only the first 20 are kept. Example: last viewed [b,c,d] and document [a,b] give
                // [a,b,c,d].
                val mergedAndLimitedLvGuids = (newGuids + lvGuids).take(LAST_VIEWED_ENTITY_GUIDS_LIMIT)
                documentIdsPerType[entry.key]?.guids = mergedAndLimitedLvGuids
            }

            var query = "$MUTATION_RECORD{"

            documentIdsPerType.entries.forEach { entry ->
                val entityGuidsStr = entry.value.guids.map { guid ->
                    "\"$guid\""
                }.joinToString(separator = ",").replace("\"", "\\\"")

                // ENTITY_GUID_PROP is already escaped, so the text reads
                // {\"entityGuids\":[\"x\"]}.
                val documentText = "{$ENTITY_GUID_PROP:[$entityGuidsStr]}"

                // Each document is a separately aliased write, so all documents go in a single
                // mutation request.
                query += """
                     ${entry.key}: nerdStorageWriteDocument(scope:{name:ACTOR, id:"$userId"}
                   collection: "$LAST_VIEWED_DOCUMENTS_COLLECTION_NAME"            
                    documentId: "${entry.value.documentId}" 
                    document: "$documentText"
                    scopeByActor: true) 
                """.trimIndent()
            }
            query += "}"

            val graphQLBody = NerdQuery(query, null)

            service.query(headers, url, graphQLBody)
        }
        val response = responseBody.use { toResponse(it.source()) }
        // A null parse result or a missing data field gives Success(null), not an error.
        HttpResult.Success(response?.data)
    } catch (e: Exception) {
        // Failures are logged and returned as an Error result instead of being thrown. This covers
        // exhausted retries and parse failures.
        NRLogger.logError(TAG, e)
        HttpResult.Error(e)
    }

    @JsonClass(generateAdapter = true)
    data class Response(val data: Data? = null) {

        @JsonClass(generateAdapter = true)
        data class Data(
            val nerdStoreWriteDocument: String? = null
        )
    }

    /**
     * guids is mutable so the merge step can replace each document's list in place.
     */
    internal data class DocumentDetails(
        val documentId: String,
        var guids: List<String>
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class EntityGuid(val id: String) : Parcelable

    companion object {
        private const val GRAPHQL_SERVLET = "/graphql"
        private const val LAST_VIEWED_DOCUMENT_ID = "crossTypeDoc"
        private const val CROSS_ENTITY_DOC = "cross-entity-type"
        private const val MUTATION_RECORD = "mutation"
        /**
         * Pre-escaped because it is embedded inside the quoted document string of the mutation.
         */
        private const val ENTITY_GUID_PROP = "\\\"entityGuids\\\""
        private const val LAST_VIEWED_DOCUMENTS_COLLECTION_NAME = "LAST_VIEWED_ENTITIES"
        /**
         * The limit applies to each document separately, including the cross entity-type one.
         */
        private const val LAST_VIEWED_ENTITY_GUIDS_LIMIT = 20
    }
}
