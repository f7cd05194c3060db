package com.newrelic.feature.alert.compose.issue.listByEntity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.search2.FilterParams
import com.newrelic.domain.alert.dao.IssueDao
import com.newrelic.domain.alert.dao.IssueListPagingSource
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.debounce

class IssueListByEntityViewModel(
    handle: SavedStateHandle,
    private val repository: IssueDao
) : ViewModel() {

    /**
     * Throws IllegalStateException when guid_arg is absent, so navigation must supply it.
     */
    val pagingData = checkNotNull(handle.get<String>("guid_arg")).let { guid ->
        // Issues of the last 30 minutes for the given entity
        val filter = { FilterParams(
            Instant.now().toEpochMilli() - TimeUnit.MINUTES.toMillis(30),
            Instant.now().toEpochMilli(),
            emptyList(),
            emptyList(),
            null,
            guid
        ) }
        // The filter is built for each new source, so every refresh uses a current 30-minute window.
        // cachedIn keeps loaded pages across recomposition.
        Pager(
            config = PagingConfig(pageSize = 100),
            pagingSourceFactory = { IssueListPagingSource(repository, filter()) }).flow.debounce(400L).cachedIn(viewModelScope)
    }
}
