/*
 * Builds the issue list screen: a top bar with a refresh button over the paged issue content with
 * pull to refresh. Issues are collected from the view model's paging flow. One
 * IssueListScreenRefreshList instance serves both as the refresh button's action and as the
 * content's retry action. A launched effect hides the pull indicator once no append is loading.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.newrelic.feature.alert.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IssueListScreen(
    onIssueClick: (id: String) -> Unit,
    model: IssueListViewModel
) {
    // Remembered across recompositions so the pull gesture state survives; the same state goes to
    // the content and is read by the effect below.
    val pullToRefreshState = rememberPullToRefreshState()
    val pagingItems = model.issues.collectAsLazyPagingItems()

    // Created anew on each recomposition; it captures the current pagingItems, so a refresh acts
    // on the list now shown.
    val refreshList = IssueListScreenRefreshList(model, pagingItems)

    // Runs again whenever isAnimating or the append load state changes. The pull indicator is
    // ended unless an append is still loading. In that case it stays until the append finishes.
    LaunchedEffect(key1 = pullToRefreshState.isAnimating, key2 = pagingItems.loadState.append) {
        // Example: a pull starts animating while append is NotLoading, so the indicator is hidden
        // at once; if append is Loading, nothing happens until a key changes again.
        if (pagingItems.loadState.append != LoadState.Loading) pullToRefreshState.animateToHidden()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(id = R.string.anomaly_issues_title),
                        style = MaterialTheme.typography.titleLarge
                    )
                },
                actions = {
                    IconButton(
                        onClick = refreshList
                    ) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "Refresh",
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            )
        }, content = { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding)) {
                IssueListContent(
                    retryAction = refreshList,
                    pagingItems = pagingItems,
                    onIssueClick = { onIssueClick(it.id) },
                    pullToRefreshState = pullToRefreshState
                )
            }
        }
    )
}
