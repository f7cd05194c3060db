/*
 * Loads incidents from AlertDao for the Paging library in pages of 100, keyed by the decimal
 * string of a row offset. Each load starts at the key, unwraps the DAO's Result, and offers a next
 * key only after a full page. Errors are logged and returned as LoadResult.Error.
 */
package com.newrelic.domain.alert.dao

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.search2.SearchParams
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.domain.alert.model.Incident

class IncidentListPagingSource(
    val source: AlertDao,
    val filter: SearchParams
) : PagingSource<String, Incident>() {
    override fun getRefreshKey(state: PagingState<String, Incident>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Incident> {
        // A null key, as on first load or after refresh, starts at offset zero.
        val offset = params.key ?: "0"
        val toReturn: MutableList<Incident> = ArrayList()
        return try {
            val result = source.getIncidents(
                offset,
                100,
                filter.searchText,
                filter.since,
                filter.until,
                filter.priorityFilters,
                filter.stateFilters
            )
            // getOrThrow turns a failed Result into an exception for the catch below.
            toReturn.addAll(result.getOrThrow())
            // A full page means there may be more to load
            LoadResult.Page(
                toReturn,
                null,
                if (toReturn.size == 100) {
                    (offset.toInt() + 100).toString()
                } else {
                    // A short page ends paging, while a full page loaded at "200" gives next key
                    // "300".
                    null
                }
            )
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            LoadResult.Error(e)
        }
    }
}
