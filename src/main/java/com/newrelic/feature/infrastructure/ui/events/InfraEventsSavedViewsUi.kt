/*
 * Shows a screen for picking an infrastructure saved view filter and reports the pick back through
 * a view model. The route reads the view model's state and casts it to LoadMarker. The screen then
 * picks a layout: FirstSingleton.FIRST shows an error screen, FirstSingleton.SECOND a loading
 * screen, and LoadSavedViews a searchable list. The list puts a fixed "All Hosts" row above the
 * saved views, and choosing any row calls the selection callback first, then the close callback.
 */
package com.newrelic.feature.infrastructure.ui.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.load.FirstSingleton
import app.load.LoadSavedViews
import app.load.LoadMarker
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.infrastructure.R
import com.newrelic.feature.infrastructure.ui.filter.InfraSavedViewItem
import infrastructure.InfraSavedView

/**
 * Lists the given saved views under a leading "All Hosts" row; every row gets the same modifier
 * and reports its click through onClick.
 */
@Composable
private fun EventsSavedViewsContent(
    modifier: Modifier,
    items: List<InfraSavedView>,
    onClick: (InfraSavedView?) -> Unit
) {
    LazyColumn {
        // Entry without a saved view; selecting it passes null
        item {
            InfraSavedViewItem(
                modifier,
                InfraSavedView(
                    "All Hosts",
                    false,
                    listOf(NrqlFilter())
                )
            ) { onClick(null) }
        }
        // Each saved view passes itself, so onClick receives a non-null value from these rows.
        items(items) { item ->
            InfraSavedViewItem(modifier, item) { onClick(item) }
        }
    }
}

/**
 * Picks one of three layouts from viewState; a null viewState, or any other LoadMarker, matches no
 * branch and leaves only the empty column on the background.
 */
@Composable
internal fun EventsSavedViewsScreen(
    modifier: Modifier,
    viewState: LoadMarker?,
    onClose: () -> Unit,
    onFilterSelected: (InfraSavedView?) -> Unit
) {
    NrBackground {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The error and loading branches draw the same top bar, whose close icon calls
            // onClose; only the LoadingScreen state differs between them.
            if (viewState == FirstSingleton.FIRST) {
                nrTopAppBar(
                    title = stringResource(id = R.string.infra_filter_top_bar_title),
                    icon = Icons.Default.Close,
                    iconDescription = "close",
                    onNavigate = onClose
                )
                LoadingScreen(state = LoadingScreenState.ERROR)
            } else if (viewState == FirstSingleton.SECOND) {
                nrTopAppBar(
                    title = stringResource(id = R.string.infra_filter_top_bar_title),
                    icon = Icons.Default.Close,
                    iconDescription = "close",
                    onNavigate = onClose
                )
                LoadingScreen(state = LoadingScreenState.LOADING)
            } else if (viewState is LoadSavedViews) {
                // Holds the list currently shown; it starts as the full savedViews, is replaced on
                // each query change, and keeps its value across recompositions.
                val filteredSavedViews = remember {
                    mutableStateOf(viewState.savedViews)
                }
                nrSearchTopAppBar(
                    hint = "Search saved views filters",
                    onQueryChange = { text ->
                        filteredSavedViews.value =
                            if (text.isEmpty()) viewState.savedViews else viewState.savedViews.filter {
                                // Matches any part of the name, ignoring case: "web" matches "WEB" and
                                // "web-prod". Empty text restores the full list.
                                it.name.contains(text, ignoreCase = true)
                            }
                    },
                    icon = Icons.Default.Search,
                    iconDescription = stringResource(id = R.string.infra_saved_views_top_bar_title),
                    closeIcon = Icons.Default.Close,
                    closeDescription = "close",
                    onTrailing = onClose
                )

                EventsSavedViewsContent(
                    modifier,
                    filteredSavedViews.value,
                    onClick = remember(onFilterSelected, onClose) {
                        {
                            // The selection is reported before onClose runs, so the view model
                            // receives the choice before the close callback fires.
                            onFilterSelected(it)
                            onClose()
                        }
                    },
                )
            }
        }
    }
}

@Composable
fun InfraEventsSavedViewsRoute(entry: NavBackStackEntry, onBack: () -> Unit) {
    // Scoped to the given back stack entry, so the view model lives as long as that entry does.
    val viewModel: InfraEventsSavedViewsViewModel = hiltViewModel(entry)
    val viewState by viewModel.uiState.value
    // A state that is not a LoadMarker becomes null through the safe cast, and the screen then
    // shows only an empty column.
    EventsSavedViewsScreen(Modifier, viewState as? LoadMarker, onBack, viewModel::onFilterSelected)
}
