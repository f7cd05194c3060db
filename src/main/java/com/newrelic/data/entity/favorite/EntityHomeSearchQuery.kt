/*
 * Runs a cross-account entity name search and returns the matching entities wrapped in an
 * HttpResult. getHttpResult builds the GraphQL text through toRequest, getQuery and
 * getSearchString, sends it through HttpRetry around the service call, and decodes the body with a
 * Moshi adapter into the nested Response classes. Only the entitySearch node at data.actor is
 * used. A null at any level of that path, or any exception other than cancellation, is logged and
 * returned as an HttpResult.Error.
 */
package com.newrelic.data.entity.favorite

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.quabedor.response.ResponseEntitySearch
import nrql.inClause
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import kotlin.coroutines.cancellation.CancellationException

class EntityHomeSearchQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * The adapter comes from a derived Moshi with NumberClassAdapter added, so the injected
     * instance is left unchanged, and it is created once per query object.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        accountIds: List<Long>,
        searchTerm: String,
        typeFilterList: List<String>? = null,
        domainsFilterList: List<String>? = null,
        capability: ProductFeatures = ProductFeatures.EXPLORER,
        feature: QuerySource.Feature = QuerySource.Feature.EXPLORER_ENTITY_SEARCH
    ): HttpResult<ResponseEntitySearch> {
        return try {
            // The whole call, including building the headers and the body, runs inside retryCall
            // with a count of 3.
            val result = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    headers = KotlinHelpers.buildQueryHeaders(capability, feature),
                    body = toRequest(
                        accountIds = accountIds,
                        searchTerm = searchTerm,
                        typeList = typeFilterList,
                        domainsList = domainsFilterList
                    )
                )
            }
            val response: Response? = toResponse(result.source())
            val responseEntities = response?.data?.actor?.entitySearch
            // The errors field of Response is never read, so a reply that carries only errors
            // still ends as "No results found".
            responseEntities?.let {
                HttpResult.Success<ResponseEntitySearch>(it)
            } ?: run {
                NRLogger.logError(TAG, Exception("EntityHomeSearchQuery: ${"No results found"}"))
                HttpResult.Error(Exception("No results found"))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops, instead of being turned
            // into an HttpResult.Error.
            if (e is CancellationException) throw e
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    fun getQuery(accountIds: List<Long>, searchTerm: String, typeList: List<String>?, domainsList: List<String>?): String {
        // The inline fragments request alertSeverity or applicationId only on entities of the
        // matching outline types. trimIndent removes the shared indentation.
        return """{
  actor {
    ${getSearchString(accountIds, searchTerm, typeList, domainsList)} {
      results {
        entities {
          accountId
          domain
          type
          name
          reporting
          guid
          tags {
            key
            values
          }
          entityType
          ... on AlertableEntityOutline { alertSeverity }
          ... on GenericInfrastructureEntityOutline { type }
          ... on ApmApplicationEntityOutline { applicationId }
          ... on BrowserApplicationEntityOutline { applicationId }
          ... on MobileApplicationEntityOutline { applicationId }
        }
      }
    }
  }
}
  """.trimIndent()
    }

    /**
     * searchTerm's backslashes and quotes are escaped for the search and then for the GraphQL
     * string, with no wildcards added. For example, "web%" with typeList ["APPLICATION"] and no
     * domains or accounts gives: name LIKE 'web%'  AND type IN ('APPLICATION')  AND type !=
     * 'DASHBOARD'.
     */
    fun getSearchString(accountIds: List<Long>, searchTerm: String, typeList: List<String>?, domainsList: List<String>?): String {

        fun buildTypeString(): String {
            // A null or empty list leaves out the clause, so no type filter applies. Each value is
            // wrapped in single quotes exactly as given.
            return if (typeList.isNullOrEmpty()) ""
            else " AND type IN (${typeList.joinToString(",") { "'$it'" }})"
        }

        fun buildDomainString(): String {
            return if (domainsList.isNullOrEmpty()) ""
            else " AND domain IN (${domainsList.joinToString(",") { "'$it'" }})"
        }

        fun buildAccountString(): String {
            // An empty account list leaves out the account clause, so the query has no account
            // restriction.
            return if (accountIds.isNotEmpty()) " AND ( ${inClause("tags.accountId", accountIds.map { it.toString() })})"
            else ""
        }
        // trimMargin strips the indentation up to the pipe, which puts the quoted query on its own
        // line after "query:", and GraphQL reads that newline as whitespace. DASHBOARD entities
        // are always excluded.
        var search = """entitySearch(sortBy: MOST_RELEVANT, query: 
      |"name LIKE '${searchTerm.replace("\\", "\\\\").replace("'", "\\'").replace("\\", "\\\\").replace("\"", "\\\"")}' ${buildDomainString()} ${buildTypeString()} ${buildAccountString()} AND type != 'DASHBOARD'")""".trimMargin()
        return search
    }

    fun toRequest(accountIds: List<Long>, searchTerm: String, typeList: List<String>?, domainsList: List<String>?): NerdQuery {
        return NerdQuery(getQuery(accountIds, searchTerm, typeList, domainsList))
    }

    fun toResponse(source: BufferedSource): Response? {
        // Malformed JSON makes Moshi throw. getHttpResult catches that and returns it as an
        // HttpResult.Error.
        return adapter.fromJson(source)
    }

    /**
     * Every field defaults to null, so missing keys decode as null and getHttpResult's null chain
     * reports them as no results.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: QuabeDorError? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entitySearch: ResponseEntitySearch? = null
            )
        }

    }
}
