/*
 * Shows a paged list of incidents with pull-to-refresh. IncidentListScreen collects the view
 * model's paging flow, builds one refresh action that notifies the view model and then reloads the
 * paging items, and hides the indicator once the refresh load state leaves Loading.
 * IncidentListContent draws one row per loaded incident and adds a footer based on the append
 * state. The same refresh action serves both the pull gesture and the footer's retry button.
 */
package com.newrelic.feature.alert.compose.incident

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import com.newrelic.core.ui.ErrorResults
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.domain.alert.model.Incident

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("FunctionNaming")
fun IncidentListScreen(
    onIncidentClick: (String) -> Unit,
    viewModel: IncidentListViewModel
) {
    // Reading loadState from these items during composition makes the screen recompose as page
    // loads start, finish or fail.
    val items = viewModel.incidents.collectAsLazyPagingItems()
    val pullRefreshState = rememberPullToRefreshState()

    // Notifies the view model before asking the paging items to reload from the start.
    val refreshList = {
        viewModel.onRefreshList()
        items.refresh()
    }

    // Stop the refresh indicator once the list is no longer reloading
    LaunchedEffect(items.loadState.refresh) {
        // Any state other than Loading ends the indicator, so a failed reload also stops it.
        when (items.loadState.refresh) {
            is LoadState.Loading -> {}
            else -> pullRefreshState.animateToHidden()
        }
    }

    IncidentListContent(refreshList, items, onIncidentClick, pullRefreshState)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("FunctionNaming")
fun IncidentListContent(
    onRetry: () -> Unit,
    items: LazyPagingItems<Incident>,
    onIncidentClick: (String) -> Unit,
    pullRefreshState: PullToRefreshState
) {
    // The layout routes the list's scroll through the refresh state; without it, pulling the list
    // never starts a refresh. Its indicator draws on top of the list.
    PullToRefreshLayout(state = pullRefreshState, onRefresh = onRetry) {
        LazyColumn(
            modifier = Modifier
                .testTag("INCIDENTS_LIST")
                .fillMaxWidth()
                .padding(horizontal = 2.dp)
        ) {
            // Null entries, which are placeholders for items not yet loaded, draw nothing.
            items(items) { incident ->
                incident?.let {
                    IncidentItem(
                        incident = incident,
                        onClick = { onIncidentClick(incident.id ?: "") }
                    )
                }
            }

            // Only the append state adds a footer, so a failed first load adds no error row here.
            when (items.loadState.append) {
                is LoadState.Loading -> item { CircularProgressIndicator() }
                is LoadState.Error -> item {
                    Column(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Retry runs the full list refresh rather than retrying only the failed
                        // page.
                        ErrorResults(onRetry = { onRetry() })
                    }
                }

                else -> {} // No Op
            }
        }

    }
}
