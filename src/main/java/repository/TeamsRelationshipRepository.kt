package repository

/**
 * Looks up the ids of entities related to the given ones by a relationship type.
 */
interface TeamsRelationshipRepository {
    suspend fun getRelationshipIds(
        fromEntityIds: List<String>,
        relationshipType: String,
        direction: String?,
        requestBodyFilters: Map<String, Any>,
        toType: String
    ): Result<List<String>>
}
