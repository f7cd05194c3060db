/*
 * Builds a host search for one account, narrowed by any facet filters, and sends it with the fixed
 * GraphQL text in queryString through the service. The call goes inside HttpRetry.retryCall. The
 * returned body is parsed by the Moshi adapter into Response. The entitySearch map, keyed by the
 * five aliases in queryString, is returned as HttpResult.Success. Any exception is logged and
 * returned as HttpResult.Error.
 */
package com.newrelic.data.infrastructure.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import graphql.QueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import org.intellij.lang.annotations.Language

/**
 * Fetches faceted host counts for one account through QuabeDor entity search. The result map is
 * keyed by the aliases in queryString.
 */
class GetInfraSuggestedFiltersQuery(
  val service: QuabedorServiceV2,
  private val moshi: Moshi) {
  /**
   * The query field carries the search string built in getHttpResult and shares its name with the
   * $query variable declared in queryString.
   */
  data class Variables(private val query: String) : QueryVariables()
  /**
   * The adapter comes from a new builder on the given moshi with NumberClassAdapter added, so the
   * shared moshi instance is left unchanged; toResponse uses it for every body.
   */
  private val adapter: JsonAdapter<Response> =
    moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

  suspend fun getHttpResult(
    accountId: Long,
    facetFilters: List<NrqlFilter>
  ): HttpResult<Map<String, Response.Data.Actor.Count>>{
    return try {
      // Headers, the filter string and the NerdQuery are all rebuilt inside the block each time
      // retryCall runs it; the value it returns must offer source() for parsing below.
      val httpResult = HttpRetry.retryCall(3) {
        val queryHeaders =
          KotlinHelpers.buildQueryHeaders(ProductFeatures.INFRA, QuerySource.Feature.INFRA_ENTITY_LIST)
        // With no filters this is empty; otherwise it is " AND " followed by the summary that
        // NrqlFilter.buildSummary builds from the filters.
        val facetString = if (facetFilters.isNotEmpty()) " AND ${NrqlFilter.buildSummary(facetFilters, false)}" else ""
        // For account 42 and no filters this gives "(type='HOST' AND domain='INFRA') AND
        // accountId=42 ", ending in a space.
        val nrqlQuery = "(type='HOST' AND domain='INFRA') AND accountId=$accountId $facetString"

        val nrQuery = NerdQuery(
          query = queryString,
          variables = Variables(nrqlQuery)
        )
        service.queryAsync(
          headers = queryHeaders,
          accountId = accountId,
          body = nrQuery
        )
      }
      val result = toResponse(httpResult.source())
      // A null result or a missing data, actor or entitySearch gives an empty map as a success.
      // The errors list is never checked here.
      HttpResult.Success(result?.data?.actor?.entitySearch ?: emptyMap())
    } catch(e: Exception){
      NRLogger.logError(TAG, e)
      HttpResult.Error(e)
    }
  }

  /**
   * Fields that the JSON leaves out stay null in the returned Response.
   */
  fun toResponse(source: BufferedSource): Response? {
    return adapter.fromJson(source)
  }

  companion object {

    /**
     * Each alias becomes one key of entitySearch. alertSeverity is faceted by ALERT_SEVERITY; the
     * other four are faceted by tag. The ${'$'} form puts a literal $ into the raw string, since a
     * bare $ would start a Kotlin template.
     */
    @Language("GraphQL")
    private val queryString = """query InfraSuggestedFiltersQuery(${'$'}query: String!) { 
    actor { entitySearch(query: ${'$'}query) { 
        alertSeverity: facetedCounts(facets: {facetCriterion: {facet: ALERT_SEVERITY}}) { counts { facet count } } 
        operatingSystem: facetedCounts(facets: {facetCriterion: {tag: "operatingSystem"}}) { counts { facet count } } 
        cloudProvider: facetedCounts(facets: {facetCriterion: {tag: "cloudProvider"}}) { counts { facet count } } 
        environment: facetedCounts(facets: {facetCriterion: {tag: "environment"}}) { counts { facet count } } 
        apmApplicationNames: facetedCounts(facets: {facetCriterion: {tag: "apmApplicationNames"}}) { counts { facet count }  } }  } }       """
  }

  /**
   * Every field is nullable with a null default, so keys missing from the JSON still parse.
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
        val entitySearch: Map<String, Count>? = null
      ) {
        @JsonClass(generateAdapter = true)
        data class Count(
          val counts: List<Counts>? = null
        )
        /**
         * One bucket of a faceted count: facet maps names to string values and count is its entity
         * total.
         */
        @JsonClass(generateAdapter = true)
        data class Counts(
          val count: Int? = null,
          val facet: Map<String, String>? = null
        )
      }
    }
    @JsonClass(generateAdapter = true)
    data class Error(
      val message: String? = null
    )
  }
}
