/*
 * Supplies the issue list screen with paged issues that follow the active alert filter. Each
 * filter change builds a new Pager whose source reads from IssueDao with those filter params.
 * flatMapLatest drops the previous pager, and cachedIn keeps the result in viewModelScope so the
 * collecting screen reuses it. onRefreshList moves the time picker to the current window.
 */
package com.newrelic.feature.alert.compose.issue.list

import android.app.Application
import analytics.AnalyticsEvents
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics.AnalyticsEvents2
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.domain.alert.dao.IssueDao
import com.newrelic.domain.alert.dao.IssueListPagingSource
import com.newrelic.domain.alert.filter.AlertFilterStore
import com.newrelic.domain.alert.model.Issue
import com.newrelic.feature.timepicker.EntityTimeStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * A [ViewModel] class to handle the logic related to Issue list screen.
 * @see IssueListScreen
 */
@HiltViewModel
class IssueListViewModel @Inject constructor(
    application: Application,
    val alertDao: IssueDao,
    val timePicker: EntityTimeStore,
    val filter: AlertFilterStore,
) : AndroidViewModel(application) {

    /**
     * Filter changes are debounced by 400 ms, so three changes within 300 ms build only one pager,
     * for the last params. Pages hold 100 issues. Each page of paging data is then also held back
     * until 400 ms pass with no newer emission.
     */
    val issues: Flow<PagingData<Issue>> = filter.activatedFlow
        .debounce(400)
        .flatMapLatest { params ->
            Pager(
                config = PagingConfig(pageSize = 100),
                pagingSourceFactory = { IssueListPagingSource(alertDao, params) }
            ).flow.debounce(400)
        }
        .cachedIn(viewModelScope)

    init {
        viewModelScope.launch {
            // This event is recorded once for each ViewModel instance, not on each time the screen
            // appears.
            AnalyticsEvents2.recordEvent(AnalyticsEvents.ALERTS_ISSUES_LIST)
        }
    }

    fun onRefreshList() {
        viewModelScope.launch {
            // The new time is the current window derived from the filter's time range, and it is
            // pushed into the shared time store.
            val newTime = NRTimeFactory.toCurrentWindow(filter.timeRange)
            timePicker.updateTime(newTime)
        }
    }
}
