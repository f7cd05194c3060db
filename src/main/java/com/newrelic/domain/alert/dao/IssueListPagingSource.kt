/*
 * Pages issues from IssueDao for the Paging library, 100 at a time, keyed by the decimal string of
 * a row offset. Each load reads from the key, unwraps the DAO's Result, and gives a next key only
 * after a full page. Errors are logged and returned as LoadResult.Error, and there is never a
 * previous or refresh key.
 */
package com.newrelic.domain.alert.dao

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.search2.FilterParams
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.domain.alert.model.Issue

class IssueListPagingSource(
    val source: IssueDao,
    val filter: FilterParams
) : PagingSource<String, Issue>() {
    override fun getRefreshKey(state: PagingState<String, Issue>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Issue> {
        val offset = params.key ?: "0"
        val toReturn: MutableList<Issue> = ArrayList()
        return try {
            // Unlike the incident query, the time window comes first here, then offset and page
            // size, with entityId passed last.
            val result = source.getIssues(
                filter.since,
                filter.until,
                offset,
                100,
                filter.priorityFilters,
                filter.stateFilters,
                filter.searchClause,
                filter.entityId
            )
            toReturn.addAll(result.getOrThrow())
            // A full page means there may be more to load
            LoadResult.Page(
                toReturn,
                null,
                if (toReturn.size == 100) {
                    (offset.toInt() + 100).toString()
                } else {
                    // Fewer than 100 items, for example 42, means the last page was reached.
                    null
                }
            )
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            LoadResult.Error(e)
        }
    }
}
