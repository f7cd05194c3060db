/*
 * Fetches one page of entities from the GraphQL entity search for the explorer entity list.
 * getByOneType asks toRequest for a NerdQuery, which pairs the fixed query document from getQuery
 * with a filter string built from the domain, type, keyword, account and guid inputs. It sends the
 * query through QuabedorServiceV2 inside HttpRetry.retryCall with a count of 3. The raw body is
 * parsed into the nested Response wrapper, and the entity search is unwrapped and returned as
 * Success. Any failure other than cancellation becomes Error.
 */
package com.newrelic.data.entity.explorer

import graphql.QueryVariables
import app.features.ProductFeatures
import app.compose.helpers.ComposeHelpers.buildLenientAdapter
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.quabedor.response.ResponseEntitySearch
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.http.HttpResult.Error
import com.newrelic.network.http.HttpResult.Success
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okio.BufferedSource
import com.newrelic.network.http.HttpResult

class EntityTypeInstancesQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * Built once per instance from a new builder of the injected Moshi with NumberClassAdapter
     * added, so the injected Moshi itself is left as it is.
     */
    private val adapter: JsonAdapter<Response> = buildLenientAdapter(
        moshi.newBuilder(),
        NumberClassAdapter,
        Response::class.java
    )

    suspend fun getByOneType(
        accountIds: List<Long>,
        domain: String,
        type: String,
        limit: Int,
        keyword: String?,
        cursor: String?,
        entityGuids: List<String>
    ): HttpResult<ResponseEntitySearch> {
        return try {
            // use closes the response body after parsing, even when parsing throws; the headers
            // tag the request as the explorer entity list feature.
            val response = HttpRetry.retryCall(3) {
                service.queryAsyncCrossAccount(
                    KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.EXPLORER,
                        QuerySource.Feature.EXPLORER_ENTITY_LIST
                    ),
                    toRequest(
                        accountIds = accountIds,
                        domain = domain,
                        type = type,
                        limit = limit,
                        cursor = cursor,
                        keyword = keyword,
                        entityGuids = entityGuids
                    )
                )
            }.use { toResponse(it.source()) }

            // A null at any level of data.actor.entitySearch, including a JSON null body, yields a
            // default ResponseEntitySearch; the errors list of the response is not read here.
            // Example for the copy below: a count of 42 gives totalCount 42, a null count gives 0,
            // and null results stay null.
            val querySearch = response?.data?.actor?.entitySearch ?: ResponseEntitySearch()
            // Carry the total count of the search into its results
            val responseSearch = querySearch.copy(
                results = querySearch.results?.copy(totalCount = querySearch.count?.toInt() ?: 0)
            )
            Success(responseSearch)
        } catch (e: CancellationException) {
            // Cancellation must be caught before the generic Exception branch and rethrown, so the
            // coroutine is cancelled rather than reported as an Error result.
            throw e
        } catch (e: Exception) {
            // Network, retry and parse failures alike are logged and wrapped rather than thrown.
            NRLogger.logError(TAG, e)
            Error(e)
        }
    }

    /**
     * limit is written into the document as the default of the limit variable. Declared defaults
     * apply only to variables the request leaves out, and values supplied through Variables, such
     * as includeCount and includeTags set to true, take their place. count is always requested,
     * and getByOneType copies it into the results.
     */
    fun getQuery(limit: Int): String {
        return """
    query PlatformEntitySearchQuery(
      ${'$'}cursor: String = null
      ${'$'}includeCount: Boolean = false
      ${'$'}includeResults: Boolean = true
      ${'$'}includeSummaryMetrics: Boolean = false
      ${'$'}includeTags: Boolean = false
      ${'$'}limit: Int = $limit
      ${'$'}nrql: String
      ${'$'}sortBy: [EntitySearchSortCriteria] = null
    ) {
      actor {
        entitySearch(query: ${'$'}nrql, sortBy: ${'$'}sortBy, options: { limit: ${'$'}limit }) {
          results(cursor: ${'$'}cursor) @include(if: ${'$'}includeResults) {
            entities {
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
        owner {
          email
          userId
              }
        permissions
        dashboardParentGuid
        guid
          }
      guid
      }
  """.trimIndent()
    }

    /**
     * Each present input adds one clause; the clauses are joined with AND and wrapped in
     * parentheses, so with no inputs nrql is "()". Example: domain APM, type APPLICATION, keyword
     * a'b and accountIds [1, 2] give (domainType != 'VIZ-DASHBOARD' AND (domain = 'APM' AND type =
     * 'APPLICATION') AND name LIKE 'a\'b' AND tags.accountId IN ('1', '2')).
     */
    fun toRequest(
        accountIds: List<Long>,
        domain: String,
        type: String,
        limit: Int,
        cursor: String?,
        keyword: String?,
        entityGuids: List<String>
    ): NerdQuery {
        val query = mutableListOf<String>()
        // type is used only together with a non-empty domain, and this clause also excludes
        // dashboards; an empty domain drops both conditions.
        if (domain.isNotEmpty()) {
            query.add("domainType != 'VIZ-DASHBOARD' AND (domain = '$domain' AND type = '$type')")
        }
        if (!keyword.isNullOrEmpty()) {
            // Quotes and backslashes in the keyword are escaped; any LIKE wildcard must already be
            // part of it.
            query.add("name LIKE '${keyword.replace("\\", "\\\\").replace("'", "\\'")}'")
        }
        if (accountIds.isNotEmpty()) {
            // Account ids are quoted and compared as strings.
            query.add("tags.accountId IN ('${accountIds.joinToString("', '")}')")
        }
        // The guid filter applies only when no domain is given, so a domain and type search
        // ignores entityGuids.
        if (entityGuids.isNotEmpty() && domain.isEmpty()) {
            query.add("id IN ('${entityGuids.joinToString("', '")}')")
        }

        return NerdQuery(
            query = getQuery(limit),
            variables = Variables(
                nrql = "(${query.joinToString(" AND ")})",
                limit = limit,
                cursor = cursor,
            )
        )
    }

    /**
     * Returns null for a JSON null body; malformed JSON throws, and getByOneType turns that into
     * Error.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * The sortBy default orders by REPORTING, then ALERT_SEVERITY, then NAME.
     * includeSummaryMetrics false leaves out the SummaryMetrics fragment and its definitions, but
     * EntityFragmentExtension still fetches summaryMetrics.
     */
    data class Variables(
        val nrql: String,
        val limit: Int,
        val cursor: String? = null,
        val includeCount: Boolean = true,
        val includeResults: Boolean = true,
        val includeSummaryMetrics: Boolean = false,
        val includeTags: Boolean = true,
        val sortBy: List<String> = listOf("REPORTING", "ALERT_SEVERITY", "NAME")
    ) : QueryVariables()

    /**
     * Mirrors the GraphQL envelope of data and errors, and every level is nullable so that partial
     * responses still parse.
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
}
