/*
 * Collects the ids of entities linked to a set of target entities by one relationship type,
 * keeping only sources of the requested entity type. Each page is fetched from the GraphQL service
 * with the same targets and type plus the current cursor, and the returned cursor is fed into the
 * next request. Any thrown exception ends the loop and becomes a failed Result.
 */
package com.newrelic.data.teams

import com.newrelic.data.teams.variables.RelationshipQueryVariables
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.nrql.NerdQuery
import repository.TeamsRelationshipRepository

class GetRelationshipIdsRepositoryImpl(
    private val teamsAPIService: TeamsAPIService
) : TeamsRelationshipRepository {

    companion object {
        /**
         * The ${'$'} escapes put literal dollar signs into the raw string, so the GraphQL
         * variables bind to the fields of RelationshipQueryVariables.
         */
        private val query =
            """query RelationshipsQuery(
               ${'$'}targetIds: [ID!]!,
               ${'$'}type: String!,
               ${'$'}cursor: String) {
                actor {
                  entityManagement {
                    relationships(
                      filter: { targetId: { in: ${'$'}targetIds }, type: { eq: ${'$'}type } }, 
                      cursor: ${'$'}cursor) {
                      items {
                        target {
                          id
                          type
                        }
                        source {
                          id
                          type
                        }
                        type
                      }
                      nextCursor
                    }
                  }
                }
              }"""
    }

    override suspend fun getRelationshipIds(
        targetIds: List<String>,
        type: String,
        cursor: String?,
        capability: Map<String, Any>,
        sourceType: String
    ): Result<List<String>> {
        return try {
            val filterItems = mutableListOf<String>()
            // A null cursor asks for the first page, and a non-null one resumes from that point.
            var nextCursor = cursor
            do {
            // Here query still means the companion text, because the local val with that name is
            // declared below this line.
            val nerdQuery = NerdQuery(query, RelationshipQueryVariables(
                targetIds, type, nextCursor
            ))

            val query = teamsAPIService.queryAsyncCrossAccount(
                headers = QuerySourceHeader.getCcuHeaders(
                    QuerySourceHeader.DASHBOARDS,
                    QuerySourceHeader.Feature.DASHBOARD_LIST
                ),
                body = nerdQuery
            )

            // A null anywhere in the response chain counts as an empty page.
            val items = query?.data?.actor?.entityManagement?.relationships?.items ?: emptyList()
            // Keeps only source ids whose source type equals sourceType, in response order, with
            // duplicates kept. Pages are followed through nextCursor until none is returned.
            filterItems.addAll(items.filter { it.source.type == sourceType }.map { it.source.id })
            nextCursor = query?.data?.actor?.entityManagement?.relationships?.nextCursor
            } while (nextCursor != null)

            Result.success(filterItems)

        } catch (ex: Exception) {
            // Ids gathered from earlier pages are dropped.
            Result.failure(ex)
        }
    }
}
