/*
 * Wraps IssueListContent as a composable lambda object holding its four inputs. On invoke it
 * forwards them unchanged, except that onIssueClick takes an issue id here and is adapted so a
 * click on an Issue passes its id.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.newrelic.domain.alert.model.Issue

internal class IssueListContentRecomposer(
    val retryAction: () -> Unit,
    val pagingItems: LazyPagingItems<Issue>,
    val onIssueClick: (id: String) -> Unit,
    val pullToRefreshState: PullToRefreshState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IssueListContent(
            retryAction = retryAction,
            pagingItems = pagingItems,
            onIssueClick = { onIssueClick(it.id) },
            pullToRefreshState = pullToRefreshState
        )
    }
}
