/*
 * Shows one dashboard in Compose: the route reads the view model's UI state and filter flow and
 * passes them, with view model methods as callbacks, to a stateless screen. The screen builds a
 * top bar with a page dropdown and an overflow menu, then a body chosen by the load state. The
 * selected page index lives in saveable state, and the filter chips and visualization list both
 * read filters keyed by that page's guid. Going back records an analytics event and clears filters
 * on an IO thread, then navigates on the main thread.
 */
package com.newrelic.feature.dashboard.dashboard.ui

import tracking.Analytics
import analytics.AnalyticsEvents as AnalyticsEvent
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.filter.NrqlFilterChipRowWithFilterButton
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.navigation.nrDropDownListTopAppBar
import com.newrelic.core.visualization.ui.VisualizationCard
import com.newrelic.data.dashboard.query.DetailedDashboardQuery
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import app.dashboard.DashboardDetailUiState
import app.dashboard.LoadFailed
import app.dashboard.DataLoaded
import app.dashboard.Loading
import app.lifecycle.DropDownListItemData
import app.icons.Icons2 as AppIcons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widgetmapping.toCdsWidget

@Composable
fun DashboardDetailRoute(
    onBack: () -> Unit,
    onFilterClick: (String, String, String) -> Unit,
    onTimePickerClick: (String) -> Unit,
    onVisualizationClick: (String, String, String) -> Unit,
    onVariablesClick: (String) -> Unit,
    viewModel: DashboardDetailViewModel
) {
    val uiState by viewModel.uiState
    // Until the flow emits, the map is empty, so no filter chips show on first composition.
    val filters by viewModel.filters.filterFlow.collectAsState(emptyMap())
    // This scope is tied to the route's composition, so the back work launched in it is cancelled
    // if the route leaves composition before it finishes.
    val coroutineScope = rememberCoroutineScope()

    DashboardDetailScreen(
        modifier = Modifier,
        filters = filters,
        onRemoveFilter = viewModel::removeFilter,
        onFilterClick = onFilterClick,
        uiState = uiState,
        onTimePickerClick = onTimePickerClick,
        onVisualizationClick = onVisualizationClick,
        onVariablesClick = onVariablesClick,
        onShare = viewModel::getShareIntent,
        onPageSelected = viewModel::selectPage,
        onBack = {
            // Filters are cleared off the main thread before leaving the screen
            coroutineScope.launch(Dispatchers.IO) {
                Analytics.trackEvent(AnalyticsEvent.GENERIC_BACK_ICON_CLICKED, mapOf("screenName" to "Dashboard Detail"))
                // Filters are cleared before navigating so a later visit to the dashboard starts
                // with none; onBack runs only after clearAllFilters returns.
                viewModel.filters.clearAllFilters()
                // Navigation is switched back to the main thread because the enclosing coroutine
                // runs on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    onBack()
                }
            }
        }
    )
}

/**
 * Top app bar with page selection, filters and visualizations of a dashboard.
 */
@Composable
fun DashboardDetailScreen(
    modifier: Modifier,
    filters: Map<String, List<NrqlFilter>>,
    onRemoveFilter: (String, NrqlFilter) -> Unit,
    onFilterClick: (String, String, String) -> Unit,
    uiState: DashboardDetailUiState,
    onTimePickerClick: (String) -> Unit,
    onVisualizationClick: (String, String, String) -> Unit,
    onBack: () -> Unit,
    onVariablesClick: (String) -> Unit,
    onShare: suspend (String?, String) -> Any?,
    onPageSelected: suspend (String) -> Unit
) {
    Surface {
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val coroutineScope = rememberCoroutineScope()
            // Safe cast gives null for Loading and LoadFailed, which drops the title to the
            // fallback text and hides the time picker and variables menu items.
            val dashboard = uiState as? DataLoaded

            val title = dashboard?.dashboard?.name ?: "Dashboard detail"

            // rememberSaveable keeps the page index and the one-time flag across configuration
            // changes, not just recompositions.
            var currentPage by rememberSaveable { mutableStateOf(0) }
            var hasSetOnce by rememberSaveable { mutableStateOf(false) }

            // Set initial page only once if available
            val initialPage = dashboard?.initialPage
            // Example: with initialPage 2, the first DataLoaded composition sets currentPage to 2
            // and flips the flag; if the user then picks page 0, later recompositions keep 0. A
            // null or negative initialPage leaves currentPage at 0.
            if (initialPage != null && initialPage >= 0 && !hasSetOnce) {
                currentPage = initialPage
                hasSetOnce = true
            }

            nrDropDownListTopAppBar(
                title = title,
                content = null,
                icon = AppIcons.BackArrow,
                navigationContentDescription = "Navigation icon",
                modifier = modifier,
                menuModifier = modifier.testTag("DASHBOARD_DETAIL_PAGE_LIST"),
                actionItems = listOf(ActionItems {
                    // The overflow menu still gets the nullable state, so Share is offered even
                    // before data loads.
                    DashboardDetailDropdownMenu(dashboard, onTimePickerClick, onVariablesClick, onShare)
                }),
                onNavigate = onBack,
                // Page selection is only offered for dashboards with more than one page
                dropdownMenuItems = if (dashboard != null) {
                    val entity = dashboard.dashboard
                    // Example: a one-page dashboard yields an empty list; with three pages there
                    // are three items, and only the one whose index equals currentPage is marked
                    // selected.
                    if ((entity.pages?.size ?: 0) > 1) {
                        // A page with no name is listed with an empty title; clicking an item only
                        // changes currentPage, which reselects the filters and widgets below.
                        entity.pages?.mapIndexed { index, page ->
                            DropDownListItemData(
                                title = page.name ?: "",
                                isSelected = index == currentPage,
                                onClick = { currentPage = index }
                            )
                        } ?: emptyList()
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
            )

            // Any state other than these three renders nothing below the top bar.
            when (uiState) {
                is Loading -> {
                    LoadingScreen(state = LoadingScreenState.LOADING)
                }
                is LoadFailed -> {
                    LoadingScreen(state = LoadingScreenState.ERROR)
                }
                is DataLoaded -> {
                    val pages = uiState.dashboard.pages
                    // Null or empty pages show the empty state, so the indexing by currentPage
                    // below only runs when at least one page exists.
                    if (pages.isNullOrEmpty()) {
                        LoadingScreen(state = LoadingScreenState.EMPTY)
                    } else {
                        // Filters are looked up by page guid, with a missing guid mapped to the
                        // empty-string key, the same key used when removing a filter.
                        val pageFilters = filters[pages[currentPage].guid ?: ""] ?: emptyList()
                        NrqlFilterChipRowWithFilterButton(
                            modifier = modifier,
                            onClick = {
                                Analytics.trackEvent(AnalyticsEvent.DASHBOARD_DETAIL_FILTER_ICON_CLICKED)
                                coroutineScope.launch {
                                    // onPageSelected is launched in its own coroutine and not
                                    // awaited, so onFilterClick below runs without waiting for it.
                                    onPageSelected(pages[currentPage].guid ?: "")
                                }
                                onFilterClick(
                                    uiState.dashboard.guid ?: "",
                                    pages[currentPage].guid ?: "",
                                    uiState.time.toString()
                                )
                            },
                            list = pageFilters,
                            onRemove = { filter ->
                                onRemoveFilter(pages[currentPage].guid ?: "", filter)
                            }
                        )
                        // The list receives the dashboard guid, falling back to the page guid,
                        // plus the same filter list the chip row shows.
                        VisualizationList(
                            modifier = modifier.testTag("DASHBOARD_DETAIL_VIZ_LIST"),
                            guid = uiState.dashboard.guid ?: pages[currentPage].guid ?: "",
                            time = uiState.time,
                            widgets = pages[currentPage].widgets,
                            list = filters[pages[currentPage].guid ?: ""] ?: emptyList(),
                            onItemClick = onVisualizationClick
                        )
                    }
                }
                else -> {}
            }
        }
    }
}

/**
 * Overflow menu whose Time picker and Variables items exist only for loaded data, while Share is
 * always present.
 */
@Composable
fun DashboardDetailDropdownMenu(
    dashboard: DataLoaded?,
    onTimePickerClick: (String) -> Unit,
    onVariablesClick: (String) -> Unit,
    onShare: suspend (String?, String) -> Any?
) {
    // The dashboard guid is passed twice, once nullable and once with an empty-string fallback;
    // the call is deferred until Share is clicked.
    val getShareIntent: suspend () -> Any? = {
        onShare(dashboard?.dashboard?.guid, dashboard?.dashboard?.guid ?: "")
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Plain remember, so the menu's open state resets to closed after a configuration change.
    var expanded by remember { mutableStateOf(false) }

    IconButton(onClick = { expanded = true }) {
        Icon(imageVector = Icons.Default.MoreVert, contentDescription = "More options")
    }
    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
        if (dashboard != null) {
            // This only builds a lambda capturing the current time; nothing is sent until the menu
            // item is clicked.
            val timepickerItem = dashboard.time.let { time ->
                {
                    val guid = dashboard.dashboard.guid ?: ""
                    // Custom ranges are kept as their own default, anything else falls back to the global default
                    val defaultTime = if (time.isCustom) time else NRTime.DEFAULT_TIME
                    // The config is passed to the callback as its toString form, with the current
                    // query time and the chosen default time.
                    onTimePickerClick(
                        TimePickerViewModel.TimePickerConfig(
                            guid = guid,
                            currentQueryTime = time,
                            currentCustomTime = defaultTime,
                            displayCompareMode = false,
                            displayCustomTime = true,
                            displayDefaultTime = true
                        ).toString()
                    )
                }
            }
            val variablesItem = {
                onVariablesClick(dashboard.dashboard.guid ?: "")
            }
            DropdownMenuItem(
                text = { Text("Time picker") },
                onClick = {
                    expanded = false
                    timepickerItem()
                }
            )
            DropdownMenuItem(
                text = { Text("Variables") },
                onClick = {
                    expanded = false
                    variablesItem()
                }
            )
        }
        // The share result is cast to Intent; null or any other type is ignored and no activity is
        // started.
        DropdownMenuItem(
            text = { Text("Share") },
            onClick = {
                expanded = false
                coroutineScope.launch {
                    (getShareIntent() as? Intent)?.let { context.startActivity(it) }
                }
            }
        )
    }
}

@Composable
fun VisualizationList(
    modifier: Modifier,
    guid: String,
    time: NRTime,
    widgets: List<DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget>?,
    list: List<NrqlFilter>,
    onItemClick: (String, String, String) -> Unit
) {
    // Null widgets are treated as an empty list, so the page shows an empty column.
    val moderWidgets = widgets ?: emptyList()

    LazyColumn {
        // Items are keyed by widget id, which LazyColumn requires to be unique within the list.
        items(moderWidgets, key = { it.id }) { widget ->
            val visualization = widget.toCdsWidget()

            // A thick divider is drawn above every card, including the first.
            HorizontalDivider(thickness = 4.dp)

            // Every card on the page receives the same guid, time and filter list.
            VisualizationCard(modifier, visualization, time, guid, list, onItemClick)
        }
    }
}
