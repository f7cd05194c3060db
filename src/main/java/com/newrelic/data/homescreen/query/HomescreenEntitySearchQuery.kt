/*
 * Fetches one page of home screen widget entities by sending a GraphQL entity search to
 * HomeScreenService and decoding the reply. getHttpResult builds the URL and headers with
 * getGraphUrl and getHeaders, and builds the body with getRequest. getRequest combines getQuery
 * for the document text with getNrql for the search string. The caller's cursor goes through
 * resultBlock, so a returned nextCursor can be passed back to ask for the next page. The nested
 * Response types follow the JSON shape of the reply, and every field in them is nullable.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.data.homescreen.api.HomeScreenService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import graphql.QueryVariables
import quabedor.query.NrqlRequestBuilder
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okio.BufferedSource

class HomescreenEntitySearchQuery(val service: HomeScreenService, private val moshi: Moshi) :
    NrqlRequestBuilder() {
    /**
     * Built from a copy of the injected Moshi with NumberClassAdapter added, so the shared
     * instance keeps its own adapters; it is created once per query object and reused by
     * toResponse.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)
    /**
     * Returns Success holding the search results object. If any level of the decoded reply is
     * missing, it returns an empty entity list instead, so a Success never carries a null value.
     */
    suspend fun getHttpResult(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
        domain: String,
        type: String,
        cursor: String?
    ): HttpResult<Response.Data.Actor.EntitySearch.Results> {
        // Any exception thrown here, parse failures included, is logged and returned as Error.
        // Only cancellation reaches the caller.
        try {
            with(HttpRetry) {
                // URL, headers and body are all built inside the block given to retryCall with
                // times = 3, so they are rebuilt each time that block runs.
                val response = retryCall(times = 3) {
                    service.query(
                        url = getGraphUrl(accountId, isStaging, regionCode),
                        headers = getHeaders(
                            accessToken = accessToken,
                            tokenType = tokenType,
                            ProductFeatures.MOBILE_APP,
                            Feature.ENTITY_DETAIL_WIDGET
                        ),
                        body = getRequest(
                            accountId = accountId,
                            domain = domain,
                            type = type,
                            cursor = cursor
                        )
                    )
                }
                // use closes the source even when decoding throws. A JSON null body, or a reply
                // with errors and no data, makes this chain yield null, and Response.errors is not
                // looked at here.
                val result = response.source().use { toResponse(it) }?.data?.actor?.entitySearch?.results
                return HttpResult.Success(result ?: Response.Data.Actor.EntitySearch.Results(entities = listOf()))
            }
        } catch (e: CancellationException) {
            // This catch must come before the Exception catch, because CancellationException is
            // itself an Exception and would otherwise be swallowed into an Error.
            throw e
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            return HttpResult.Error(e)
        }
    }

    /**
     * ${"$"} puts a literal dollar sign into the raw string, so $id and $query stay GraphQL
     * variables rather than Kotlin templates. resultBlock opens the results selection, and the
     * brace after nextCursor closes it.
     */
    fun getQuery(nextCursor:String?) = """
    query HomescreenWidgetConfigEntitySearchQuery(
      ${"$"}id: Int!
      ${"$"}query: String ) {
  actor {
    account(id: ${"$"}id) {
      name
    }
    entitySearch(query: ${"$"}query,  sortBy: [REPORTING, ALERT_SEVERITY,NAME] ) {
      ${resultBlock(nextCursor)}
        entities {
          name
          alertSeverity
          guid
        }
        nextCursor
      }
    }
  }
}
  """.trimIndent()

    /**
     * Sent as the variables object: id fills $id and query fills $query in the document from
     * getQuery.
     */
    data class Variables(
        val id: Long,
        val query: String
    ) : QueryVariables()


    /**
     * The cursor changes only the document text. The variables carry just the account id and the
     * search string built by getNrql.
     */
    fun getRequest(accountId: Long, domain: String, type: String, cursor: String?) =
        NerdQuery(
            query = getQuery(cursor),
            variables = Variables(
                id = accountId,
                query = getNrql(accountId, domain, type)
            )
        )

    /**
     * Example: accountId 42, domain "X" and type "Y" give (tags.accountId = '42' AND domainType =
     * 'X-Y').
     */
    fun getNrql(accountId: Long, domain: String,type :String) =
        "(tags.accountId = '${accountId}' AND domainType = '${domain}-${type}')"

    /**
     * Returns null when the body is a JSON null literal. Malformed JSON throws, and getHttpResult
     * turns that into an Error result.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * A null or empty cursor asks for the first page. Otherwise the cursor becomes a quoted
     * argument, so "abc" gives results( cursor: "abc") {.
     */
    fun resultBlock(cursor: String?) = if(cursor.isNullOrEmpty())
        " results { " else """ results( cursor: "${cursor}") {"""



    /**
     * Each property defaults to null, so any field missing from the reply decodes as null instead
     * of failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<Error>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account? = null,
                val entitySearch: EntitySearch? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val name: String? = null
                )

                @JsonClass(generateAdapter = true)
                data class EntitySearch(
                    val count: Int? = null,
                    val results: Results? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val entities: List<Entity?>? = null,
                        val nextCursor: String? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val alertSeverity: String? = null,
                            val guid: String? = null,
                            val name: String? = null
                        )
                    }
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String? = null
        )
    }
}
