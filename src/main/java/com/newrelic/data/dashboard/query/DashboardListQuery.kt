/*
 * Builds and runs a GraphQL entity search that lists dashboards, optionally filtered by account
 * and name keyword and resumed from a cursor. getHttpResult sends the request from toRequest
 * through QuabedorServiceV2, parses the body into the nested Response classes and folds the
 * outcome into an HttpResult. getQuery must declare exactly the variables that toRequest supplies.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.quabedor.response.ResponseEntitySearch
import com.newrelic.core.quabedor.response.ResponseResults
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import nrql.inClause
import okio.BufferedSource
import app.util.KotlinHelpers
import graphql.QueryVariables

/**
 * Get a list of dashboards in the supplied account IDs. Supports cursor-based pagination.
 */
class DashboardListQuery(private val moshi: Moshi, val service: QuabedorServiceV2) {

  private val adapter = moshi.adapter(Response::class.java)

  suspend fun getHttpResult(accIds: List<Long>, limit: Int, keyword: String?, nextCursor: String?): HttpResult<ResponseResults> {
    try {
      // Headers and body are rebuilt inside the block, so each attempt made by retryCall sends a
      // fresh request.
      val response = HttpRetry.retryCall(times = 3) {
        val headers = KotlinHelpers.buildQueryHeaders(
          ProductFeatures.DASHBOARDS,
          QuerySource.Feature.DASHBOARD_LIST
        )
        service.queryAsyncCrossAccount(
          headers,
          body = toRequest(accIds, limit, keyword, nextCursor)
        )
      }
      val result = toResponse(response.source())
      val responseResult = result?.data?.actor?.entitySearch?.results
      return when {
        // A parsed body with no errors counts as success even when the results path is missing; an
        // empty ResponseResults is returned then.
        result != null && result.errors.isNullOrEmpty() -> {
          HttpResult.Success(responseResult ?: ResponseResults())
        }

        else -> {
          // Only the first error's message is surfaced; a null body or a message-less first error
          // gives the generic text.
          HttpResult.Error(Throwable((result?.errors?.getOrNull(0)?.message ?: "something went wrong")))
        }
      }
    } catch (ex: Exception) {
      // Network, retry and JSON parsing failures all end here as an Error instead of propagating.
      return HttpResult.Error(ex)
    }
  }

  fun toResponse(source: BufferedSource) =
    adapter.fromJson(source)

  fun toRequest(
    accountIds: List<Long>,
    limit: Int,
    keyword: String?,
    nextCursor: String?
  ): NerdQuery {
    // Example: keyword Bob's gives (domain = 'VIZ' AND type = 'DASHBOARD') AND name LIKE 'Bob\'s'.
    val query =
      if (keyword.isNullOrEmpty()) DEFAULT_QUERY else "$DEFAULT_QUERY AND name LIKE '${escapeQueryValue(keyword)}'"
    // An empty account list adds no account filter at all.
    val composeQuery = if (accountIds.isNotEmpty()) "$query AND ${
      inClause(
        "tags.accountId",
        accountIds.map { it.toString() }
      )
    }" else query
    return NerdQuery(
      getQuery(nextCursor != null, !keyword.isNullOrEmpty()), nextCursor?.let { cursor ->
      CursorKeyVariable(cursor, limit, composeQuery)
    } ?: NoCursorKeyVariables(limit, composeQuery)
    )
  }

  /**
   * ${'$'} emits a literal dollar sign in the raw string. A keyword switches sorting to
   * MOST_RELEVANT, and a cursor adds the cursor argument on results.
   */
  fun getQuery(nextCursorAvailable: Boolean, keywordAvailable: Boolean) = """
    query(${'$'}query:String!${if (nextCursorAvailable) ", ${'$'}replace_cursor:String!" else ""}, ${'$'}limit: Int) { actor
      { entitySearch(
      query: ${'$'}query${if (keywordAvailable) ", sortBy: MOST_RELEVANT" else ""}, options: {limit: ${'$'}limit})  
      { count results${
    when (nextCursorAvailable) {
      true -> {
        " (cursor:${'$'}replace_cursor)"
      }

      false -> ""
    }
  } { nextCursor entities {   ... on DashboardEntityOutline {
            accountId
            dashboardParentGuid
            guid
            name
            entityType
            domain
            type
          }}}}}}
  """.trimIndent()

  /**
   * Property names match the $limit, $query and $replace_cursor variables declared in getQuery.
   */
  data class NoCursorKeyVariables(val limit: Int, val query: String) : QueryVariables()
  data class CursorKeyVariable(val replace_cursor: String, val limit: Int, val query: String) :
    QueryVariables()

  /**
   * Every field is nullable with a default, so a payload lacking data, actor or entitySearch still
   * decodes.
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
        val entitySearch: ResponseEntitySearch? = null
      )
    }
  }

  /**
   * Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
   * doubled again; a\b'c becomes a\\b\'c.
   */
  private fun escapeQueryValue(value: String): String =
    value.replace("\\", "\\\\").replace("'", "\\'")

  companion object {
    private const val DEFAULT_QUERY = "(domain = 'VIZ' AND type = 'DASHBOARD')"
  }
}
