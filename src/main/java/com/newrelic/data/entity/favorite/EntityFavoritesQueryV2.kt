/*
 * Fetches entities for a list of favorite GUIDs through a GraphQL entity search and returns their
 * results wrapped in an HttpResult. toRequest turns the GUIDs into an id filter and pairs it with
 * the text from getQuery. getHttpResult sends that request through the service and parses the body
 * with a Moshi adapter built once per instance. The nested Response classes model only the path
 * down to the results, and exceptions from sending or parsing become an Error result instead of
 * propagating.
 */
package com.newrelic.data.entity.favorite

import app.features.ProductFeatures
import app.util.KotlinHelpers
import graphql.QueryVariables
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.ResponseResults
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpResult.Error
import com.newrelic.network.http.HttpResult.Success
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class EntityFavoritesQueryV2(val service: QuabedorServiceV2, private val moshi: Moshi) {

    /**
     * Adding NumberClassAdapter to a new builder affects only this adapter and leaves the injected
     * Moshi instance unchanged.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(guids: List<String>, capability: ProductFeatures, feature: Feature): HttpResult<ResponseResults> {
        return try {
            // The call is wrapped in HttpRetry.retryCall with 3. use closes the returned body once
            // toResponse has read it, even when parsing throws.
            val response: Response? = HttpRetry.retryCall(3) {
                return@retryCall service.queryAsyncCrossAccount(KotlinHelpers.buildQueryHeaders(capability, feature), toRequest(guids))
            }.use { toResponse(it.source()) }
            // remap the response to the entity search response
            val entitySearchResultResponse = response?.data?.actor?.entitySearch?.results ?: ResponseResults()
            // A missing entitySearch, missing results or a JSON null body all fall back to a
            // default ResponseResults, so callers get Success rather than Error.
            Success(
                entitySearchResultResponse,
            )
        } catch (exception: Exception) {
            // Every Exception subtype ends here, so exceptions from the service call, the retry
            // wrapper and parsing alike are logged and returned as Error.
            NRLogger.logError(TAG, exception)
            Error(exception)
        }
    }

    /**
     * The limit is spliced in as text for the default of the limit variable, and each ${'$'}
     * yields a literal dollar sign for the GraphQL variables. nrql is the only variable without a
     * default, so every request must supply it. trimIndent strips the shared leading whitespace.
     */
    fun getQuery(limit: Int) =
        """
    query PlatformEntitySearchQuery(
      ${'$'}cursor: String = null
      ${'$'}includeCount: Boolean = false
      ${'$'}includeResults: Boolean = true
      ${'$'}includeSummaryMetrics: Boolean = false
      ${'$'}includeTags: Boolean = false
      ${'$'}limit: Int = $limit
      ${'$'}nrql: String
      ${'$'}sortBy: [EntitySearchSortCriteria] = ["REPORTING", "ALERT_SEVERITY", "NAME"]
    ) {
      actor {
        entitySearch(query: ${'$'}nrql, sortBy: ${'$'}sortBy, options: { limit: ${'$'}limit }) {
          results(cursor: ${'$'}cursor) @include(if: ${'$'}includeResults) {
            entities {
            tags {  key values }
              ...EntityInfo
              ...EntityTags @include(if: ${'$'}includeTags)
              ...SummaryMetrics @include(if: ${'$'}includeSummaryMetrics)
              ...EntityFragmentExtension
              guid
              accountId
                      }
            nextCursor
            ...SummaryMetricDefinitions @include(if: ${'$'}includeSummaryMetrics)
                  }
          count
          types @include(if: ${'$'}includeCount) {
            count
                  }
              }
          }
    }
    fragment EntityInfo on EntityOutline {
      guid
      domain
      type
      name
      reporting
      ... on AlertableEntityOutline { alertSeverity }
      ... on ApmApplicationEntityOutline { language applicationId }
      ... on BrowserApplicationEntityOutline { applicationId agentInstallType }
      }
     
    fragment EntityTags on EntityOutline {
      guid
      tags {
        key
        values
          }
      }
    fragment SummaryMetricDefinitions on EntitySearchResult {
      entityTypes {
        summaryMetricDefinitions {
          name
          title
          unit
              }
          }
      }
    fragment SummaryMetrics on EntityOutline {
      guid
      summaryMetrics {
        value {
          ... on EntitySummaryNumericMetricValue {
            numericValue
                  }
          ... on EntitySummaryStringMetricValue {
            stringValue
                  }
              }
          }
      }
    fragment EntityFragmentExtension on EntityOutline {
      summaryMetrics {
        name
        title
        value {
          unit
          ... on EntitySummaryMetricValue {
            unit
                  }
          ... on EntitySummaryNumericMetricValue {
            numericValue
            unit
                  }
          ... on EntitySummaryStringMetricValue {
            stringValue
            unit
                  }
              }
          }
      ... on DashboardEntityOutline {
            owner { email userId }
            permissions
            dashboardParentGuid
            guid
            name
            entityType
            domain
            type
           }
      guid
      }
  """.trimIndent()

    fun toRequest(guids: List<String>): NerdQuery {
        // Wraps each GUID in single quotes joined by a comma and a space, so ["a", "b"] becomes
        // (id IN ('a', 'b')) and an empty list becomes (id IN ('')).
        val nrql = "(id IN ('" + guids.joinToString("', '") + "'))"
        // Only nrql is passed as a variable, so cursor, sortBy and the include flags keep their
        // query defaults, and one call asks for at most 200 entities.
        return NerdQuery(getQuery(200), FavoriteVariables(nrql))
    }

    fun toResponse(source: BufferedSource): Response? =
        adapter.fromJson(source)

    data class FavoriteVariables(
        private val nrql: String,
    ) : QueryVariables()

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor,
        ) {
            /**
             * entitySearch is nullable and results defaults to null, but data and actor are
             * non-null, so a response missing data or actor fails to parse instead of falling
             * back.
             */
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entitySearch: EntitySearch?,
            ) {
                @JsonClass(generateAdapter = true)
                data class EntitySearch(
                    val results: ResponseResults? = null,
                )
            }
        }
    }
}
