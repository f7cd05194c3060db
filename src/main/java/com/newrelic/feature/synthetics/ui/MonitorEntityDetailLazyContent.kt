/*
 * Fills a lazy list for the monitor detail screen based on the overall UI state. A loading state
 * or an error state each adds exactly one item. A loaded state can add a status row, then one row
 * per usable location, then one clickable visualization per Widget. loadState and locationsState
 * are typed Any and are checked by type, so a value of any other type adds nothing. The small
 * LazyItemScope wrappers at the bottom build screen pieces as function objects and call each one
 * at once with the item scope as its receiver.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.response.Widget
import com.newrelic.widget.compose.asyncVisualization
import data.DataLoaded
import data.ErrorState
import data.LoadingState
import data.UiState
import app.features.ProductFeatures
import app.monitor.LocationsState
import app.monitor.EntityDataLoaded
import app.monitor.EntityStatusDataLoaded
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.format2.LocationStat
import com.newrelic.core.ui.text.DetailSubsection

/**
 * Invoking this object with a LazyListScope only declares the items. The callbacks it holds run
 * later, from item content or from clicks.
 */
internal class MonitorEntityDetailLazyContent(
    private val uiState: UiState,
    private val pullToRefreshState: PullToRefreshState,
    private val loadState: Any,
    private val locationsState: Any,
    private val onLocationClick: (Any) -> Unit,
    private val viewModel: MonitorEntityDetailViewModel,
    private val onRetry: (Any) -> Unit,
    private val content: (String, String, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Any other UiState subtype falls to the empty else branch and adds no items.
            when (uiState) {
                is LoadingState -> item {
                    MonitorEntityDetailLoadingItem(
                        pullToRefreshState = pullToRefreshState
                    )
                }

                is ErrorState -> item {
                    MonitorEntityDetailErrorItem(
                        pullToRefreshState = pullToRefreshState
                    )
                }

                is DataLoaded<*> -> {
                    // The smart cast works because loadState is a private val. If loadState holds
                    // anything else, the status row is simply skipped.
                    if (loadState is EntityStatusDataLoaded) {
                        item {
                            MonitorEntityDetailStatusItem(
                                pullToRefreshState = pullToRefreshState,
                                viewModel = viewModel,
                                state = loadState,
                                onRetry = onRetry
                            )
                        }
                    }

                    if (locationsState is EntityDataLoaded) {
                        // If the summary data or its stats list is null, the list falls back to
                        // empty and no location rows are made. A null loading list also becomes
                        // empty, so no row shows as running.
                        val locations = locationsState.summaryData?.locationStats ?: emptyList()
                        val loadingLocations = locationsState.loadingList ?: emptyList()
                        // Stats that lack an id or a label are dropped. For example, if three
                        // stats come in and one has no label, two rows are made. Each row's item
                        // key is its id, which the filter makes non-null, and lazy list keys must
                        // be unique within the list.
                        val validLocations = locations.filter {
                            it.locationId != null && it.locationLabel != null
                        }

                        // locationIndex counts only the valid entries, and the locations passed
                        // on is the same filtered list.
                        validLocations.forEachIndexed { locationIndex, locationStats ->
                            item(key = locationStats.locationId) {
                                MonitorEntityLocationSectionItem(
                                    locationIndex = locationIndex,
                                    locations = validLocations,
                                    loadingLocations = loadingLocations,
                                    locationStats = locationStats,
                                    locationsState = locationsState,
                                    onLocationClick = onLocationClick
                                )
                            }
                        }
                    }

                    // Only the Widget entries among the loaded items become rows, kept in list
                    // order and placed after the status and location rows. Each is drawn with its
                    // header for uiState.time, and a click runs a handler built from content, the
                    // state and that widget.
                    items(items = uiState.items.filterIsInstance<Widget>()) {
                        Column(
                            modifier = Modifier.clickable(
                                onClick = MonitorEntityDetailScreenWidgetClick(content, uiState, it)
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            asyncVisualization(
                                widget = it,
                                time = uiState.time,
                                withHeader = true,
                                productFeatures = ProductFeatures.SYNTHETICS,
                                querySourceFeature = QuerySource.Feature.SYNTHETICS_DETAIL
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Each of these wrappers builds its screen piece and calls it right away with this item scope as
 * the receiver.
 */
@Composable
private fun LazyItemScope.MonitorEntityDetailLoadingItem(pullToRefreshState: PullToRefreshState) {
    MonitorEntityDetailScreenLoading(pullToRefreshState)(this)
}

@Composable
private fun LazyItemScope.MonitorEntityDetailErrorItem(pullToRefreshState: PullToRefreshState) {
    MonitorEntityDetailScreenError(pullToRefreshState)(this)
}

@Composable
private fun LazyItemScope.MonitorEntityDetailStatusItem(
    pullToRefreshState: PullToRefreshState,
    viewModel: MonitorEntityDetailViewModel,
    state: EntityStatusDataLoaded,
    onRetry: (Any) -> Unit,
) {
    // The status piece also gets the view model and the retry callback, along with the loaded
    // status state.
    MonitorEntityDetailScreenItem(pullToRefreshState, viewModel, state, onRetry)(this)
}

/**
 * One location row. Its check runs (and its icon spins) while its id is in loadingLocations, and a
 * background-coloured gap follows every row but the last.
 */
@Composable
private fun LazyItemScope.MonitorEntityLocationSectionItem(
    locationIndex: Int,
    locations: List<LocationStat>,
    loadingLocations: List<String>,
    locationStats: LocationStat,
    locationsState: EntityDataLoaded,
    onLocationClick: (Any) -> Unit,
) {
    // The row sits on the surface colour while the gap below it uses the background colour, which
    // sets the rows apart.
    DetailSubsection(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) {
        // The loading flag is true only when this row's id appears in loadingLocations. The click
        // handler is bound to this row's stats.
        MonitorLocationItem(
            locationsState.entity,
            locationStats,
            MonitorEntityLocationClickLambda(onLocationClick, locationStats),
            loadingLocations.contains(locationStats.locationId),
        )
    }
    // With three rows, gaps follow indexes 0 and 1 but not index 2.
    if (locationIndex != locations.lastIndex) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(MaterialTheme.colorScheme.background)
        )
    }
}
