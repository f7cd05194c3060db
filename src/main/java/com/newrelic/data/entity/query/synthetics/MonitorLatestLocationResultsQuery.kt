/*
 * Fetches the latest synthetics check result for one entity and location through a cross-account
 * NRQL request, and parses the reply into the nested Response types. getHttpResult builds the
 * request through the companion's resultsQuery and formatQuery, sends it with feature headers,
 * parses the body with a Moshi adapter that also has NumberClassAdapter, and turns the reply into
 * Success or Error. Any exception along the way is logged and returned as Error instead of being
 * thrown.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.api.nrqlVariables
import java.io.IOException
import okio.BufferedSource

class MonitorLatestLocationResultsQuery(
  private val service: QuabedorServiceV2,
  private val moshi: Moshi
) {
  /**
   * newBuilder adds NumberClassAdapter to a copy, so the shared moshi is left as it was; Response
   * is parsed only through this copy.
   */
  private val adapter: JsonAdapter<Response> = moshi.newBuilder()
      .add(NumberClassAdapter)
      .build()
      .adapter(Response::class.java)

  /**
   * entityGuid and locationId go into single quotes in the where clause as given; for example,
   * "abc" and "loc" give entityGuid = 'abc' AND location = 'loc'.
   */
  suspend fun getHttpResult(
    accountId: Long,
    entityGuid: String,
    locationId: String,
    since: String
  ): HttpResult<List<Response.Data.Actor.Account.NrdbQuery.LatestResult>> = try {
    // use closes the body source after parsing, also when toResponse throws.
    val response = service.queryAsyncCrossAccount(
            KotlinHelpers.buildQueryHeaders(ProductFeatures.SYNTHETICS, Feature.SYNTHETICS_DETAIL),
            resultsQuery(accountId, "entityGuid = '$entityGuid' AND location = '$locationId'", since)
        ).source().use { toResponse(it) }

    // Only the first row is checked; it is null when any link in the chain is missing or the list
    // is empty.
    val result = response?.data?.actor?.account?.nrql?.results?.getOrNull(0)
    // Valid means no errors were reported and the first row has a non-empty result string, so any
    // error message makes the call an Error even when rows exist.
    val isValid = response?.errors.isNullOrEmpty() && !result?.result.isNullOrEmpty()
    if (!isValid) {
      HttpResult.Error(Exception("no results"))
    } else {
      // Returns the whole results list, not just the first row checked above.
      HttpResult.Success(response?.data?.actor?.account?.nrql?.results ?: emptyList())
    }
  } catch (e: Exception) {
    NRLogger.logError(this.TAG, e)
    HttpResult.Error(e)
  }

  /**
   * Returns null when the body is the JSON literal null; malformed JSON throws, and getHttpResult
   * catches it.
   */
  @Throws(IOException::class)
  fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

  /**
   * data has no default and is not nullable, so a reply without data fails to parse and reaches
   * the catch in getHttpResult.
   */
  @Suppress("JsonStandardCompliance", "GraphQLUnknownType")
  @JsonClass(generateAdapter = true)
  data class Response constructor(
    val errors: List<Error>? = null,
    val data: Data
  ) {

    @Suppress("JsonStandardCompliance", "GraphQLUnknownType")
    @JsonClass(generateAdapter = true)
    data class Error constructor(val message: String? = null)

    @Suppress("JsonStandardCompliance", "GraphQLUnknownType")
    @JsonClass(generateAdapter = true)
    data class Data constructor(val actor: Actor) {

      @Suppress("JsonStandardCompliance", "GraphQLUnknownType")
      @JsonClass(generateAdapter = true)
      data class Actor constructor(val account: Account? = null) {

        @Suppress("JsonStandardCompliance", "GraphQLUnknownType")
        @JsonClass(generateAdapter = true)
        data class Account constructor(val nrql: NrdbQuery? = null) {

          @Suppress("JsonStandardCompliance", "GraphQLUnknownType")
          @JsonClass(generateAdapter = true)
          data class NrdbQuery constructor(val results: List<LatestResult>?) {

            @Suppress("JsonStandardCompliance", "GraphQLUnknownType")
            @JsonClass(generateAdapter = true)
            data class LatestResult constructor(
              val result: String? = null,
              val timestamp: Long? = null,
              val id: String? = null,
              val duration: Double? = null
            )
          }
        }
      }
    }
  }

  companion object {
    /**
     * JvmField exposes the list to Java as a plain static field; every query built here uses all
     * three names as its from list.
     */
    @JvmField
    val fromTable = listOf("SyntheticCheck", "SyntheticsJob", "`nr:Synthetics:Job`")

    fun resultsQuery(
      accountId: Long,
      whereClause: String,
      since: String
    ): NerdQuery {
      // Always selects result and results with an empty facet and latest set to true, so
      // formatQuery sets no custom facet and a limit of 1.
      return formatQuery(
          from = fromTable,
          fetchStatement = "result, results",
          whereClause = whereClause,
          sinceSeconds = since,
          multiFacetClause = "",
          accountId = accountId,
          latest = true
      )
    }

    /**
     * The NRQL request for [fetchStatement] from [from], filtered by [whereClause] since
     * [sinceSeconds]; [latest] keeps only the newest row.
     */
    private fun formatQuery(
      from: List<String>,
      fetchStatement: String,
      whereClause: String,
      sinceSeconds: String,
      multiFacetClause: String,
      accountId: Long,
      latest: Boolean
    ): NerdQuery = NerdQuery(
        query = NerdQuery.loadQuery("MonitorLatestLocationResultsQuery", 2),
        variables = nrqlVariables(
            accountId,
            Nrql(
                select = fetchStatement,
                from = from,
                where = whereClause,
                since = sinceSeconds,
                customFacet = multiFacetClause.takeIf { it.isNotEmpty() }?.let { { it } },
                limit = if (latest) "1" else null
            )
        )
    )
  }
}
