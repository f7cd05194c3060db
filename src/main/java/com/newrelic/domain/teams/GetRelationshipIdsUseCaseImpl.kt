/*
 * Finds the team IDs linked to one collection by making two repository lookups in order. The first
 * follows HAS_MEMBER from the given ID to COLLECTION entities. The second follows HAS_COLLECTION
 * from those results to TEAM entities, and it uses the same filters. A failed lookup or a thrown
 * exception ends the call with Result.failure.
 */
package com.newrelic.domain.teams

import repository.TeamsRelationshipRepository

class GetRelationshipIdsUseCaseImpl(
    private val repository: TeamsRelationshipRepository
) {
    suspend operator fun invoke(
        collectionId: String,
        requestBodyFilters: Map<String, Any>,
    ): Result<List<String>> {
        return try {
            // If the first lookup fails, getOrElse returns that failure from invoke straight away,
            // so the second lookup never runs.
            val collectionIds = repository.getRelationshipIds(
                fromEntityIds = listOf(collectionId),
                relationshipType = "HAS_MEMBER",
                direction = null,
                requestBodyFilters = requestBodyFilters,
                toType = "COLLECTION"
            ).getOrElse { return Result.failure(it) }

            val teamIds = repository.getRelationshipIds(
                fromEntityIds = collectionIds,
                relationshipType = "HAS_COLLECTION",
                direction = null,
                requestBodyFilters = requestBodyFilters,
                toType = "TEAM"
            ).getOrElse { return Result.failure(it) }

            Result.success(teamIds)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
