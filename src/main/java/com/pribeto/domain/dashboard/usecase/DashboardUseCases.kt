package com.pribeto.domain.dashboard.usecase

import com.pribeto.data.dashboard.DashboardEntitiesRepository
import com.pribeto.data.dashboard.DashboardVariablesRepositoryImpl

/**
 * The repository is cast on each call, so a method throws ClassCastException when the instance is
 * not the type it expects.
 */
class DashboardUseCases(
    private val repository: Any,
) {

    /**
     * Any exception here, including a failed cast, is returned as a failure instead of being
     * thrown.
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
        (repository as DashboardEntitiesRepository).getDashboardDetailsRawResponse(guid)

    suspend fun getDetailFilterList(searchQuery: String, context: String, saveId: Long, supportedAccountIds: String?, filterGuidList: ArrayList<String>, timeRangeJson: String?): Result<String> {
        return (repository as DashboardEntitiesRepository).getDashboardDetailFilterList(searchQuery, context, saveId, filterGuidList)
    }

    suspend fun getDetailFilterValues(query: String, context: String, saveId: Long, supportedAccountIds: String?, omContext: String, widgetIds: ArrayList<String>?, timeRangeJson: String): Result<String> {
        return (repository as DashboardEntitiesRepository).getDashboardDetailFilterValues(query, context, saveId, omContext, widgetIds)
    }
}
