/*
 * Forwards dashboard requests to a repository held as Any, casting it at each call to the concrete
 * repository class that the method needs. getVariableOptions turns any exception, including a
 * failed cast, into Result.failure. The other methods let a cast failure or a repository exception
 * reach the caller.
 */
package com.pribeto.domain.dashboard.usecase

import com.pribeto.data.dashboard.DashboardEntitiesRepositoryImpl
import com.pribeto.data.dashboard.DashboardVariablesRepositoryImpl
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResults

class DashboardUseCases(
    private val repository: Any,
) {

    /**
     * The catch covers the cast as well as the repository call, so a repository of the wrong type
     * yields a failed Result here rather than an exception.
     */
    suspend fun getVariableOptions(query: String, accountId: Long?) =
        try {
            (repository as DashboardVariablesRepositoryImpl).getVariableOptions(
                query, accountId
            )
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun getDetailsRawResponse(guid: String) =
        (repository as DashboardEntitiesRepositoryImpl).getDashboardDetailsRawResponse(guid)

    suspend fun getDetailFilterList(querySourceHeader: String, querySourceHeaderFeature: String, accountId: Long, pageGuid: String, extractedTable: List<String>, existingFilterJson: String?): Result<NrpEntityFilterListResults> {
        return (repository as DashboardEntitiesRepositoryImpl).getDashboardDetailFilterList(querySourceHeader, querySourceHeaderFeature, accountId, extractedTable)
    }

    suspend fun getDetailFilterValues(querySourceHeader: String, querySourceHeaderFeature: String, accountId: Long, extractedTable: List<String>, pageGuid: String, key: String, existingFilterJson: String?): Result<List<String>> {
        // key is passed before extractedTable, which is not the order in which this method takes
        // them.
        return (repository as DashboardEntitiesRepositoryImpl).getDashboardDetailFilterValues(querySourceHeader, querySourceHeaderFeature, accountId, key, extractedTable)
    }
}
