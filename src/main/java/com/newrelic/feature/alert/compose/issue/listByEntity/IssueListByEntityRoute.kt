/*
 * Shows a paged issue list for one entity under a top app bar: the view model's paging flow is
 * collected into lazy items and passed to the shared list content with a pull-to-refresh state,
 * and an effect hides that indicator once appending stops loading.
 */
package com.newrelic.feature.alert.compose.issue.listByEntity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.icons.Icons2
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.alert.compose.issue.list.IssueListContent

@Composable
fun IssueListByEntityRoute(
    scaffoldState: ScaffoldState,
    onRetry: () -> Unit,
    onItemClick: (String) -> Unit,
    title: String = "Issues",
    model: IssueListByEntityViewModel = hiltViewModel(),
) {
    val pullRefreshState = rememberPullToRefreshState()
    // The same items object feeds the list and its retry action, so retry re-requests this list's
    // failed loads.
    val pagedList = model.pagingData.collectAsLazyPagingItems()
    Column(modifier = Modifier.fillMaxWidth()) {
        // The bar's navigate action calls onRetry.
        nrTopAppBar(title, Icons2.Back, stringResource(2131886199), onNavigate = onRetry)
        IssueListContent(retryAction = { pagedList.retry() }, pagingItems = pagedList, onIssueClick = { onItemClick(it.id) }, pullToRefreshState = pullRefreshState)
        // Stop the refresh indicator once appending has finished loading
        LaunchedEffect(pagedList.loadState) {
            // An append Error hides the indicator just as NotLoading does.
            if (pagedList.loadState.append != LoadState.Loading)
                pullRefreshState.animateToHidden()
        }
    }
}
