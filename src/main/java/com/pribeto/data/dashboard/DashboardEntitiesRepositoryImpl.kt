/*
 * Fetches dashboard data through DashboardApiService in four ways: the attribute keys used as
 * filters, the distinct values of one attribute, a dashboard's raw detail JSON, and a paged,
 * name-sorted entity search. The two filter methods build a Nrql query over the caller's
 * whereClause tables for the last 1440 minutes (24 hours) and wrap it in a NerdQuery. They read
 * data.currentUser.account.nrdbQuery.results from the response and pass it to parseTagKeys or
 * extractUniqueValues. Every public method catches any Exception and returns it as Result.failure,
 * so callers see failures only through the Result. The only state is the injected dashboardApi.
 */
package com.pribeto.data.dashboard

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.dashboard.SortCriterionWithDirection
import com.pribeto.basemodels.dashboard.SortDirection
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResults
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResultsTagKeys
import com.pribeto.basemodels.favorite.EntityResults
import com.pribeto.basemodels.nrql.NerdQuery
import com.pribeto.basemodels.nrql.Nrql
import com.pribeto.data.dashboard.variables.DashboardDetailsVariables
import com.pribeto.data.dashboard.variables.PlatformEntitySearchVariables
import domain.DashboardRepository

/**
 * Repository for dashboard entities.
 */
internal class DashboardEntitiesRepositoryImpl(
    private val dashboardApi: DashboardApiService,
) : DashboardRepository {
    /**
     * Reads only the "uniqueValues" entry of the first result row. A null or empty results list,
     * or an entry that is not a List, gives an empty list. For example, [{"uniqueValues": ["a",
     * null, " ", "a", 3]}] becomes ["a", "3"].
     */
    private fun extractUniqueValues(
        results: List<Map<String, Any?>>?,
    ): List<String> {
        val uniqueValuesList =
            results
                ?.firstOrNull()
                ?.get("uniqueValues") as? List<*>
                ?: return emptyList()

        // Each element is turned into a string before the blank check, so non-string values are
        // kept in text form. distinct keeps the first occurrence, so the server's order is
        // preserved.
        return uniqueValuesList
            .mapNotNull { it?.toString()?.takeIf { s -> s.isNotBlank() } }
            .distinct()
            .toList()
    }

    /**
     * Turns each result row into a tag key. A row is dropped when it has no "key" entry or its key
     * is "timestamp". When several rows share a key, distinctBy keeps the first one.
     */
    private fun parseTagKeys(
        results: List<Map<String, Any?>>?,
    ): List<NrpEntityFilterListResultsTagKeys> {
        // A null result list, which happens when any step of the response path is null, yields no
        // tag keys rather than an error.
        if (results == null) return emptyList()

        return results
            .mapNotNull { map ->
                val key = map["key"]?.toString() ?: return@mapNotNull null
                // type may be null; it is passed through unchanged as attributeType.
                val type = map["type"]?.toString()

                // Skip timestamp key
                if (key == "timestamp") return@mapNotNull null

                // Convert camelCase to readable label
                val displayName =
                    key
                        .split(Regex("(?=[A-Z])"))
                        .joinToString(" ") { it -> it.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() } }

                // The label is displayName, which splits the key before each uppercase letter and
                // capitalises each piece, so "entityGuid" becomes "Entity Guid". entitiesCount is
                // always set to 0 and is not read from the response.
                NrpEntityFilterListResultsTagKeys(
                    entitiesCount = 0,
                    key = key,
                    label = displayName,
                    attributeType = type,
                )
            }.distinctBy { it.key }
    }

    override suspend fun getDashboardDetailFilterList(
        sourceName: String,
        sourceLabel: String,
        accountId: Long,
        whereClause: List<String>,
    ): Result<NrpEntityFilterListResults> =
        try {
            // An empty whereClause returns an empty result at once, with no network call, because
            // the query would have no tables to select from.
            if (whereClause.isEmpty()) {
                Result.success(NrpEntityFilterListResults(emptyList()))
            } else {
                val headers =
                    QuerySourceHeader.getCcuHeaders(
                        sourceName,
                        sourceLabel,
                    )

                // keyset() is selected over every table in whereClause, and the rows it returns
                // are read by parseTagKeys through their "key" and "type" entries.
                val nrql =
                    Nrql(
                        select = "keyset()",
                        fromTables = whereClause,
                        since = "1440 MINUTES AGO",
                    ).toString()

                val query =
                    NerdQuery(
                        NerdQuery.getNrqlCurrentUserAccountBody("DashboardFilterAttributes", 30),
                        NerdQuery.NrqlQueryVariables(accountId, nrql),
                    )

                val response = dashboardApi.getDashboardFilterAttributes(headers = headers, query = query)

                // Safe calls along the whole path mean a response without data gives success with
                // an empty tag list, not a failure.
                val filterProperties =
                    response.data?.currentUser?.account?.nrdbQuery?.results

                val filterListResults =
                    NrpEntityFilterListResults(
                        tagKeys = parseTagKeys(filterProperties),
                    )
                Result.success(filterListResults)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun getDashboardDetailFilterValues(
        sourceName: String,
        sourceLabel: String,
        accountId: Long,
        attributeName: String,
        whereClause: List<String>,
    ): Result<List<String>> =
        try {
            val headers =
                QuerySourceHeader.getCcuHeaders(
                    sourceName,
                    sourceLabel,
                )

            // The attribute name is backtick-quoted inside uniques(). The alias uniqueValues must
            // match the key that extractUniqueValues reads, or every call returns an empty list.
            val select = "uniques(`$attributeName`) as uniqueValues"
            // limit "MAX" is passed so the query is not cut off at its default row count. The time
            // window is the same 1440 minutes used for the attribute list.
            val nrql =
                Nrql(
                    select = select,
                    fromTables = whereClause,
                    limit = "MAX",
                    since = "1440 MINUTES AGO",
                ).toString()

            val query =
                NerdQuery(
                    NerdQuery.getNrqlCurrentUserAccountBody("DashboardFilterValues", 30),
                    NerdQuery.NrqlQueryVariables(accountId, nrql),
                )

            val response = dashboardApi.getDashboardFilterValues(headers = headers, query = query)

            val uniqueValuesResult =
                response.data
                    ?.currentUser
                    ?.account
                    ?.nrdbQuery
                    ?.results

            // Only the first result row is used; see extractUniqueValues.
            val uniqueValues = extractUniqueValues(uniqueValuesResult)

            Result.success(uniqueValues)
        } catch (e: Exception) {
            Result.failure(e)
        }

    // Raw response access
    suspend fun getDashboardDetailsRawResponse(entityGuid: String): Result<JsonObject> =
        try {
            // The GraphQL text sits in a raw string, where ${'$'} writes a literal $ so that
            // $entityGuid reaches the server as a GraphQL variable instead of a Kotlin template.
            // The value is supplied through DashboardDetailsVariables.
            val query =
                NerdQuery(
                    query =
                        """
    query DetailedDashboard(${'$'}entityGuid: EntityGuid!) {
      actor {
        entity(guid: ${'$'}entityGuid) {
          ... on DashboardEntity {
            guid
            name
            permalink
            dashboardParentGuid
            accountId
            pages {
              name
              guid
              widgets {
                id
                rawConfiguration
                linkedEntities { guid }
                title
                visualization { id }
                layout {
                  column
                  row
                  width
                  height
                }
              }
            }
            variables {
              name
              items {
                title
                value
                __typename
              }
              defaultValues {
                value {
                  string
                  __typename
                }
                __typename
              }
              nrqlQuery {
                accountIds
                query
                __typename
              }
              title
              type
              isMultiSelection
              replacementStrategy
              __typename
            }
          }
        }
      }
    }
  """,
                    variables = DashboardDetailsVariables(entityGuid = entityGuid),
                )
            // Uses the DASHBOARDS source with the DASHBOARD_DETAIL feature. The entity search
            // below uses DASHBOARD_LIST instead.
            val headers =
                QuerySourceHeader.getCcuHeaders(
                    QuerySourceHeader.DASHBOARDS,
                    QuerySourceHeader.Feature.DASHBOARD_DETAIL,
                )
            val response = dashboardApi.getDashboardDetailsRawResponse(
                headers = headers,
                body = query,
            )
            // The body is read as a string and parsed into a JsonObject without a typed model. A
            // body that does not parse throws inside the try and is returned as Result.failure.
            val raw = response.string()
            val json = GsonInstrumentation.fromJson(Gson(), raw, JsonObject::class.java)
            Result.success(json)
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Runs an entity search with the caller's query as the search string and types as the tag
     * filter. Paging works by passing the previous page's nextCursor back in as cursor, with null
     * meaning the first page. Tags are always requested.
     */
    override suspend fun getDashboardEntities(
        limit: Int,
        sortDirection: SortDirection,
        query: String,
        cursor: String?,
        types: List<String>?,
    ): Result<EntityResults?> =
        try {
            // Sorting is always by the NAME attribute; only its direction comes from the caller.
            val sortByList = listOf(
                SortCriterionWithDirection(
                    attribute = "NAME",
                    direction = sortDirection,
                )
            )
            val gqlQuery =
                NerdQuery(
                    query =
                        """
    query PlatformEntitySearchQuery(
      ${'$'}includeResults: Boolean = true,
      ${'$'}includeTags: Boolean!,
      ${'$'}tagFilter: [String!],
      ${'$'}limit: Int!,
      ${'$'}nrql: String!,
      ${'$'}cursor: String = null,
      ${'$'}sortByWithDirection: [SortCriterionWithDirectionInput]
    ) {
      actor {
        entitySearch(
          query: ${'$'}nrql,
          options: {limit: ${'$'}limit, tagFilter: ${'$'}tagFilter},
          sortByWithDirection: ${'$'}sortByWithDirection
        ) {
           results(cursor: ${'$'}cursor) @include(if: ${'$'}includeResults) {
            nextCursor
            entities {
              ...EntityInfo
              ...EntityTags @include(if: ${'$'}includeTags)
            }
          }
          count
        }
      }
    }

    fragment EntityInfo on EntityOutline {
      guid
      accountId
      domain
      type
      name
      reporting
      account {
        id
        name
      }
    }

    fragment EntityTags on EntityOutline {
      guid
      tags {
        key
        values
      }
    }
""",
                    variables =
                        PlatformEntitySearchVariables(
                            includeResults = true,
                            nrql = query,
                            tagFilter = types,
                            includeTags = true,
                            sortByWithDirection = sortByList,
                            cursor = cursor,
                            limit = limit,
                        ),
                )
            val headers =
                QuerySourceHeader.getCcuHeaders(
                    QuerySourceHeader.DASHBOARDS,
                    QuerySourceHeader.Feature.DASHBOARD_LIST,
                )
            val response = dashboardApi.getDashboardEntitiesData(headers, gqlQuery)
            // data and actor are read without null checks, so their absence throws and becomes a
            // failure. A null entitySearch instead gives success(null).
            val entitySearch = response.data.actor.entitySearch
            Result.success(entitySearch?.results)
        } catch (e: Exception) {
            Result.failure(e)
        }
}
