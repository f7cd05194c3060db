/*
 * Renders the paged issue list as a lazy column, with one row per loaded issue and then a footer
 * chosen from the append load state. IssueListContentItems builds the class and invokes it at
 * once, so each recomposition makes a fresh instance.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import com.newrelic.core.ui.ErrorResults
import com.newrelic.domain.alert.model.Issue

/**
 * Holds the list, click and retry inputs and acts as a composable lambda; invoke does all the
 * drawing.
 */
internal class IssueListContentLazyColumn(
    private val pagingItems: LazyPagingItems<Issue>,
    private val onIssueClick: (Issue) -> Unit,
    private val retryAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(modifier = Modifier
            .testTag("ISSUES_LIST")
            .fillMaxWidth()
            .padding(horizontal = 2.dp)) {
            // A null entry, an item not loaded yet, yields no row at all, so only loaded issues
            // show.
            items(pagingItems) { issue ->
                if (issue != null) {
                    IssueItem(issue = issue) {
                        onIssueClick(issue)
                    }
                }
            }

            // Only the append state, for pages added at the end, picks the footer: a spinner while
            // loading, a retry panel on error, nothing when NotLoading.
            when (pagingItems.loadState.append) {
                is LoadState.Loading -> {
                    item { CircularProgressIndicator() }
                }

                is LoadState.Error -> {
                    item {
                        Column(
                            modifier = Modifier.padding(top = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Retry calls retryAction rather than pagingItems.retry().
                            ErrorResults(onRetry = { retryAction() })
                        }
                    }
                }

                else -> Unit
            }
        }
    }
}

/**
 * The issue rows under the pull-to-refresh layout, with a loading or retry footer.
 */
@Composable
internal fun IssueListContentItems(
    pagingItems: LazyPagingItems<Issue>,
    onIssueClick: (Issue) -> Unit,
    retryAction: () -> Unit
) = IssueListContentLazyColumn(pagingItems, onIssueClick, retryAction)()
