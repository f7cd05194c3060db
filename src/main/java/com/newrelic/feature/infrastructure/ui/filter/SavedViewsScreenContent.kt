/*
 * Draws the saved-views screen for a FilterUiState. The error and loading states show a plain top
 * bar with a close icon above a LoadingScreen. The loaded state shows a search bar above the list.
 * Typed text narrows allViews by name in local Compose state. Choosing any row forwards it to
 * onSelect and then calls onClose, so a pick also dismisses the screen.
 */
package com.newrelic.feature.infrastructure.ui.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.infrastructure.R
import infrastructure.InfraSavedView
import ordering.FilterUiState
import ordering.FilterUiStateLoaded
import ordering.FilterUiStates

@Composable
fun SavedViewsScreenContent(
    viewState: FilterUiState,
    onClose: () -> Unit,
    modifier: Modifier,
    onSelect: (InfraSavedView?) -> Unit,
) {
    NrBackground {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Any state other than these three falls to the empty else branch, leaving only the
            // background and an empty column.
            when (viewState) {
                FilterUiStates.Error -> {
                    nrTopAppBar(
                        title = stringResource(id = R.string.filter_saved_views_title),
                        icon = Icons.Default.Close,
                        iconDescription = "close",
                        onNavigate = onClose,
                    )
                    LoadingScreen(
                        state = LoadingScreenState.ERROR,
                    )
                }

                FilterUiStates.Loading -> {
                    nrTopAppBar(
                        title = stringResource(id = R.string.filter_saved_views_title),
                        icon = Icons.Default.Close,
                        iconDescription = "close",
                        onNavigate = onClose,
                    )
                    LoadingScreen(
                        state = LoadingScreenState.LOADING,
                    )
                }

                is FilterUiStateLoaded -> {
                    // The remember has no key, so the list is taken from allViews only the first
                    // time this branch composes. After that, only onQueryChange replaces it.
                    val filteredSavedViews: MutableState<List<InfraSavedView>> =
                        remember { mutableStateOf(viewState.allViews) }

                    nrSearchTopAppBar(
                        hint = "Search saved views",
                        onQueryChange = { text ->
                            filteredSavedViews.value = if (text.isEmpty()) {
                                viewState.allViews
                            } else {
                                viewState.allViews.filter { it.name.contains(text, ignoreCase = true) }
                            }
                        },
                        icon = Icons.Default.Search,
                        iconDescription = stringResource(id = R.string.filter_saved_views_title),
                        closeIcon = Icons.Default.Close,
                        closeDescription = "close",
                        onTrailing = onClose,
                    )

                    // Two lists are passed here: savedViews comes straight from the loaded state,
                    // while items is the search-filtered allViews.
                    SavedViewsContent(
                        modifier = modifier,
                        savedViews = viewState.savedViews,
                        items = filteredSavedViews.value,
                        onSelect = remember(onSelect, onClose) {
                            { filter: InfraSavedView? ->
                                onSelect.invoke(filter)
                                // onClose runs after onSelect, so the choice is delivered before
                                // the screen goes away. The wrapper is remembered on both
                                // callbacks and is rebuilt only when either one changes.
                                onClose()
                            }
                        },
                    )
                }

                else -> {}
            }
        }
    }
}
