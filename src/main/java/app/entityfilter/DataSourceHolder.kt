/*
 * Both suspending lookups take the same token, session, domain, type and filter strings, and each
 * returns a Result rather than a bare value.
 */
package app.entityfilter

import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResults

/**
 * The source of the entity-list filter's tag keys and tag values.
 */
interface DataSourceHolder {
    /**
     * Adds tagQuery to the shared arguments.
     */
    suspend fun getNrpEntityFilterList(
        authToken: String,
        sessionId: String,
        domain: String,
        type: String,
        filter: String,
        tagQuery: String
    ): Result<NrpEntityFilterListResults>

    /**
     * Returns the values of one tagKey, narrowed by tagsFilter; list entries may be null.
     */
    suspend fun getNrpEntityFilterListValues(
        authToken: String,
        sessionId: String,
        domain: String,
        type: String,
        filter: String,
        tagsFilter: String,
        tagKey: String
    ): Result<List<String?>>
}
