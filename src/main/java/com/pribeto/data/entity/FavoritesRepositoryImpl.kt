/*
 * Stores a user's favorite entities as documents in the nerdStore collection
 * "following-manager-favorite-entities", one document per entity GUID, by sending GraphQL queries
 * and mutations through FavoritesApiService. Reads list the collection's ids. Writes and deletes
 * target the document keyed by the GUID. Details come from a cross-account entity search over a
 * set of GUIDs, sorted by name. Every call sends the same QuerySourceHeader.getCcuHeaders headers
 * for DASHBOARDS and DASHBOARD_LIST.
 */
package com.pribeto.data.entity

import repository.FavoriteEntityRepository
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.dashboard.SortCriterionWithDirection
import com.pribeto.basemodels.dashboard.SortDirection
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.basemodels.favorite.FavoriteGuid
import com.pribeto.basemodels.favorite.FavoritesResponse
import com.pribeto.basemodels.nrql.NerdQuery
import com.pribeto.data.entity.variables.AddFavoritesVariables
import com.pribeto.data.entity.variables.PlatformEntitySearchVariables

internal class FavoritesRepositoryImpl(private val apiService: FavoritesApiService) :
    FavoriteEntityRepository {

    /**
     * Wraps the reply in Result.success. An exception thrown by the service call propagates out of
     * the method rather than becoming Result.failure, and the same holds for the other methods
     * here.
     */
    override suspend fun getFavoritesGuids(): Result<FavoritesResponse> = Result.success(
        apiService.query(
            QuerySourceHeader.getCcuHeaders(
                QuerySourceHeader.DASHBOARDS,
                QuerySourceHeader.Feature.DASHBOARD_LIST
            ),
            NerdQuery(
                query = """{
  currentUser {
    nerdStoreCollection(collection: "following-manager-favorite-entities") {
      id
    }
  }
}"""
            )
        )
    )

    override suspend fun addGuidToFavorites(userId: String, guid: String): Result<Boolean> {
        // The document body is the Gson JSON of FavoriteGuid(guid), and the GUID is also the
        // documentId, so adding the same GUID twice targets the same document.
        val query = NerdQuery(
            variables = AddFavoritesVariables(
                userId = userId,
                guid = guid,
                doc = GsonInstrumentation.toJson(Gson(), FavoriteGuid(guid))
            ),
            query = "mutation(\$doc: NerdStoreDocument!,\$userId:String,\$guid:String) " +
                    "{nerdStoreWriteDocument(scope:{name:USERS, id:\$userId} " +
                    "collection: \"following-manager-favorite-entities\" documentId: \$guid document: \$doc )}"
        )
        val response = apiService.addFavoritesQuery(
            QuerySourceHeader.getCcuHeaders(
                QuerySourceHeader.DASHBOARDS,
                QuerySourceHeader.Feature.DASHBOARD_LIST
            ), query
        )
        val data = response.data
        val nerdStoreWriteDocument = data?.nerdStoreWriteDocument
        // True only when data and nerdStoreWriteDocument are both present and the latter is
        // non-empty. Any missing piece yields success(false), not a failure.
        return Result.success(!(data == null || nerdStoreWriteDocument == null || nerdStoreWriteDocument.isEmpty()))
    }

    override suspend fun removeGuidFromFavorites(userId: String, guid: String): Result<Boolean> {
        val query = NerdQuery(
            variables = AddFavoritesVariables(
                userId = userId,
                guid = guid,
                doc = GsonInstrumentation.toJson(Gson(), FavoriteGuid(guid))
            ),
            query = "mutation(\$userId:String!,\$guid:String!) { " +
                    "nerdStoreDeleteDocument(scope:{name:USERS, id: \$userId} " +
                    "collection: \"following-manager-favorite-entities\" documentId: \$guid) " +
                    "{ deleted }  }"
        )
        // Sent through addFavoritesQuery, whose AddOrRemoveFavoritesResponse reply is where
        // nerdStoreDeleteDocument is read below.
        val response = apiService.addFavoritesQuery(
            QuerySourceHeader.getCcuHeaders(
                QuerySourceHeader.DASHBOARDS,
                QuerySourceHeader.Feature.DASHBOARD_LIST
            ), query
        )
        // The delete reply carries its result under nerdStoreDeleteDocument; a missing one counts
        // as nothing deleted.
        val deleted = response.data?.nerdStoreDeleteDocument?.deleted ?: 0
        // A deleted count of 1 gives success(true), and 0 gives success(false), which is still a
        // success Result.
        return Result.success(deleted > 0)
    }

    override suspend fun getFavoritesDetails(guids: List<String>, direction: SortDirection): Result<List<Entity>?> {

        // The query defaults includeResults to true and cursor to null. Tags are fetched only when
        // includeTags is true, and the total count is requested alongside the results page.
        val query = """
    query PlatformEntitySearchQuery(
      ${"$"}includeResults: Boolean = true,
      ${"$"}includeTags: Boolean!,
      ${"$"}tagFilter: [String!],
      ${"$"}limit: Int!,
      ${"$"}nrql: String!,
      ${"$"}cursor: String = null,
      ${"$"}sortByWithDirection: [SortCriterionWithDirectionInput]
    ) {
      actor {
        entitySearch(
          query: ${"$"}nrql,
          options: {limit: ${"$"}limit, tagFilter: ${"$"}tagFilter},
          sortByWithDirection: ${"$"}sortByWithDirection
        ) {
           results(cursor: ${"$"}cursor) @include(if: ${"$"}includeResults) {
            nextCursor
            entities {
              ...EntityInfo
              ...EntityTags @include(if: ${"$"}includeTags)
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
"""
        // Entity search filter matching any of the given GUIDs
        val guidQuery = "(id IN ('${guids.joinToString("', '")}'))"

        // For guids [a, b] the filter is (id IN ('a', 'b')), and an empty list gives (id IN ('')).
        // One page of at most 200 entities is requested from a null cursor, with tags included and
        // sorted by NAME in the caller's direction. nextCursor is not followed.
        val response = apiService.queryAsyncCrossAccount(
            QuerySourceHeader.getCcuHeaders(
                QuerySourceHeader.DASHBOARDS,
                QuerySourceHeader.Feature.DASHBOARD_LIST
            ),
            NerdQuery(query, PlatformEntitySearchVariables(
                cursor = null,
                includeTags = true,
                tagFilter = null,
                limit = 200,
                nrql = guidQuery,
                sortByWithDirection = listOf(SortCriterionWithDirection("NAME", direction))
            ))
        )
        // Yields null when entitySearch or its results are missing, which the nullable list return
        // type allows.
        return Result.success(response.data.actor.entitySearch?.results?.entities)

    }
}
