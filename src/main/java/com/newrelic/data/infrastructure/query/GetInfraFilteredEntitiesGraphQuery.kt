/*
 * Fetches infrastructure host entities for one account from a GraphQL entity search and returns
 * them as parsed objects. getHttpResult builds request headers, an entity search string narrowed
 * by the global filters, and a Variables object, then wraps them with queryString in a NerdQuery.
 * The NerdQuery is sent through HttpRetry.retryCall with an argument of 3. The response body is
 * decoded by toResponse with the class's adapter. The entity list is then pulled out of the nested
 * nullable Response types, and any exception becomes HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.infrastructure.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import graphql.QueryVariables
import java.io.IOException

/**
 * Keeps no state between calls beyond the adapter built at construction, so one instance can serve
 * repeated requests.
 */
class GetInfraFilteredEntitiesGraphQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {
    /**
     * A child builder adds NumberClassAdapter for this adapter only, leaving the shared moshi
     * instance passed in unchanged.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * Yields Success with the entities of the filtered search, which is an empty list when any
     * level of the response is null, or Error wrapping whatever exception was thrown by the
     * request or the parsing.
     */
    suspend fun getHttpResult(
        accountId: Long,
        localFilters: List<NrqlFilter>,
        globalFilters: List<NrqlFilter>,
    ): HttpResult<List<Response.Data.Actor.QueriedEntitySearch.Results.Entity>> {
        return try {
            val response =
                HttpRetry.retryCall(3) {
                    val headers =
                        KotlinHelpers.buildQueryHeaders(
                            product = ProductFeatures.INFRA,
                            feature = QuerySource.Feature.INFRA_ENTITY_LIST,
                        )

                    // Without global filters the appendix is empty. Otherwise it carries its own
                    // leading space and " AND " before the filter summary, so the filters narrow
                    // the base host condition.
                    val appendix =
                        if (globalFilters.isNotEmpty()) {
                            " AND ${NrqlFilter.buildSummary(globalFilters, false)}"
                        } else {
                            ""
                        }
                    // With accountId 42 and no global filters this gives "(type='HOST' AND
                    // domain='INFRA') AND accountId=42 " with a trailing space. With filters there
                    // are two spaces before the appended AND.
                    val nrql = "(type='HOST' AND domain='INFRA') AND accountId=$accountId $appendix"
                    // The same base condition without filters feeds the allHosts alias, so its
                    // count covers every host of the account whatever filters are applied.
                    val allHostsQuery = "(type='HOST' AND domain='INFRA') AND accountId=$accountId"
                    // Only the three search values are set here. limit, sortByColumn and
                    // sortByDirection keep their defaults (1000, "cpuUsage", "DESC"), which fill
                    // the remaining non-null variables declared in queryString.
                    val variables =
                        Variables(
                            id = accountId,
                            allHostsQuery = allHostsQuery,
                            query = nrql,
                        )
                    val graphQLQuery =
                        NerdQuery(
                            query = queryString,
                            variables = variables,
                        )
                    service.queryAsync(
                        headers = headers,
                        accountId = accountId,
                        body = graphQLQuery,
                    )
                }

            // The raw body is read as a BufferedSource and decoded by the adapter directly,
            // without first building an intermediate string.
            val json = response.source()
            val jsonResult = json.toResponse()

            // Only queriedEntitySearch results are returned; allHosts and
            // entitySearchSortByGoldenMetric are parsed but dropped here. The errors field is not
            // checked, so a reply with GraphQL errors and no data still yields Success with an
            // empty list.
            val data =
                jsonResult
                    ?.data
                    ?.actor
                    ?.queriedEntitySearch
                    ?.results
                    ?.entities
                    ?.toList()
                    .orEmpty()

            HttpResult.Success(data)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Scoped inside the class so it can reach the private adapter. It returns null when the body
     * is the JSON literal null.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)

    /**
     * Variables for the infrastructure host search query: the account id, the search queries, the result limit and
     * the sorting criteria.
     */
    data class Variables(
        private val id: Long,
        private val allHostsQuery: String,
        private val query: String,
        private val limit: Int = 1000,
        private val sortByColumn: String = "cpuUsage",
        private val sortByDirection: String = "DESC",
    ) : QueryVariables()

    /**
     * Represents the response structure for QuabeDor's EntitySearch results.
     *
     * @property data The main data object containing actor information
     * @property errors List of any GraphQL errors that occurred during query execution
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<Error>? = null,
    ) {
        // Each level below mirrors one selection in queryString, with every field nullable and
        // defaulted so that missing keys decode to null instead of failing.
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null,
        ) {
            /**
             * entitySearchSortByGoldenMetric is typed Any, so its golden-metric-sorted results are
             * kept as an untyped structure rather than mapped to entities.
             */
            @JsonClass(generateAdapter = true)
            data class Actor(
                val allHosts: AllHosts? = null,
                val entitySearchSortByGoldenMetric: Any? = null,
                val queriedEntitySearch: QueriedEntitySearch? = null,
                @Json(name = "__typename")
                val typename: String? = null,
            ) {
                /**
                 * count is the number of hosts matching allHostsQuery, with no global filters
                 * applied.
                 */
                @JsonClass(generateAdapter = true)
                data class AllHosts(
                    val count: Int? = null,
                    @Json(name = "__typename")
                    val typename: String? = null,
                )

                /**
                 * count and results come from the filtered search, whose result size is capped by
                 * the limit variable.
                 */
                @JsonClass(generateAdapter = true)
                data class QueriedEntitySearch(
                    val count: Int? = null,
                    val results: Results? = null,
                    @Json(name = "__typename")
                    val typename: String? = null,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val entities: List<Entity>? = null,
                        @Json(name = "__typename")
                        val typename: String? = null,
                    ) {
                        /**
                         * Holds the fields requested through EntityFieldsFragment plus accountId
                         * and summaryMetrics, all named to match the JSON keys returned for each
                         * entity.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val accountId: Long? = null,
                            val alertSeverity: String? = null,
                            val domain: String? = null,
                            val guid: String? = null,
                            val name: String? = null,
                            val reporting: Boolean? = null,
                            val summaryMetrics: List<SummaryMetric>? = null,
                            val tags: List<Tag>? = null,
                            val type: String? = null,
                            @Json(name = "__typename")
                            val typename: String? = null,
                        ) {
                            /**
                             * One tag key with all of its values on the entity.
                             */
                            @JsonClass(generateAdapter = true)
                            data class Tag(
                                val key: String? = null,
                                @Json(name = "__typename")
                                val typename: String? = null,
                                val values: List<String>? = null,
                            )

                            /**
                             * name and title identify the metric, while value holds its reading
                             * and unit.
                             */
                            @JsonClass(generateAdapter = true)
                            data class SummaryMetric(
                                val name: String? = null,
                                val title: String? = null,
                                @Json(name = "__typename")
                                val typename: String? = null,
                                val value: Value? = null,
                            ) {
                                /**
                                 * The query asks for stringValue or numericValue through inline
                                 * fragments on the concrete value type, so normally only one of
                                 * them is present and the other stays null.
                                 */
                                @JsonClass(generateAdapter = true)
                                data class Value(
                                    val numericValue: Any? = null,
                                    val stringValue: Any? = null,
                                    @Json(name = "__typename")
                                    val typename: String? = null,
                                    val unit: String? = null,
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Represents an error that can occur during QuabeDor query execution. Contains information about the error
         * location, message, path in the query, and additional extensions.
         */
        @JsonClass(generateAdapter = true)
        data class Error(
            val extensions: Extensions? = null,
            val locations: List<Location>? = null,
            val message: String? = null,
            val path: List<String>? = null,
        ) {
            /** Additional error information specific to the GraphQL implementation. */
            @JsonClass(generateAdapter = true)
            data class Extensions(
                val errorClass: String? = null,
                val nrOnly: NrOnly? = null,
            ) {
                /** Internal-only error information. */
                @JsonClass(generateAdapter = true)
                class NrOnly
            }

            /** Represents the location of an error within the GraphQL query. */
            @JsonClass(generateAdapter = true)
            data class Location(
                val column: Int? = null,
                val line: Int? = null,
            )
        }
    }

    /**
     * Shared by all instances, so the query text is built once.
     */
    companion object {
        private val defaultFacets = listOf("entityGuid")

        /**
         * Declares five non-null variables and runs two aliased entitySearch calls: allHosts
         * returns only a count, and queriedEntitySearch returns entities limited by $limit. It
         * also runs entitySearchSortByGoldenMetric over the same $query, sorted by column and
         * direction. Escaped dollar signs keep Kotlin from interpolating the GraphQL variables.
         */
        private val queryString =
            "query InfraFilteredEntitySearch(\$query: String!, \$allHostsQuery: String!, \$sortByDirection: EntitySearchSortByDirection!, \$sortByColumn: String!, \$limit: Int!)\n{ actor { allHosts: entitySearch(query: \$allHostsQuery) \n  { count __typename }      \n  queriedEntitySearch: entitySearch(query: \$query, options: {limit: \$limit}) \n  { count results\n    { entities \n      { accountId\n      ...EntityFieldsFragment summaryMetrics \n        { value \n          { unit     ... on EntitySummaryStringMetricValue \n            { stringValue unit __typename }     ... on EntitySummaryNumericMetricValue \n            { numericValue unit __typename }      ... on EntitySummaryMetricValue \n            { unit __typename } __typename \n          } title name __typename \n        } guid __typename \n      } __typename \n    } __typename \n  }      entitySearchSortByGoldenMetric(query: \$query, sortBy: {name: \$sortByColumn, direction: \$sortByDirection}, domainType: {domain: \"INFRA\", type: \"HOST\"}, limit: \$limit) \n  { totalCount entities \n    {    ...EntityFieldsFragment summaryMetrics \n      { value \n        { unit      ... on EntitySummaryStringMetricValue \n          { stringValue unit __typename }      ... on EntitySummaryNumericMetricValue \n          { numericValue unit __typename }     ... on EntitySummaryMetricValue \n          { unit __typename } __typename \n        } title name __typename \n      } guid __typename \n    } __typename \n  } __typename \n} \n}   \nfragment EntityFieldsFragment on EntityOutline { domain guid name alertSeverity reporting tags { values key __typename } type __typename }"
    }
}
