/*
 * Refresh action for the issue list, used as a plain function by the screen's button and its
 * retry.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.lifecycle.viewModelScope
import androidx.paging.compose.LazyPagingItems
import com.newrelic.domain.alert.model.Issue
import kotlinx.coroutines.launch

internal class IssueListScreenRefreshList(
    private val model: IssueListViewModel,
    private val pagingItems: LazyPagingItems<Issue>
) : () -> Unit {
    // Refreshes the view model's data and reloads the paging items.
    override fun invoke() {
        model.viewModelScope.launch {
            model.onRefreshList()
        }
        // Runs as soon as launch returns, so the reload can start before onRefreshList finishes.
        pagingItems.refresh()
    }
}
