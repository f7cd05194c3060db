package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.features.ProductFeatures
import app.icons.ImageVectorIcon
import app.icons.Icons2
import app.lifecycle.OverflowMenuData
import pillchartstate.ChartsDataLoaded
import app.state2.DataLoaded
import app.state2.DismissAction
import app.state2.EmptyState
import app.state2.ErrorState2
import app.state2.InstancesLoadedState
import pillchartstate.Intent
import pillchartstate.LoadingState
import app.state2.ScreenState
import app.state2.SearchAction
import app.state2.ViewState

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.OverflowMenu
import com.newrelic.core.ui.dialog.SortByDialog
import com.newrelic.core.ui.list.ListCard
import com.newrelic.core.visualization.ui.PullToRefreshAsyncVizColumn
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.model.EntityTraceItem
import com.newrelic.widget.compose.VisualizationLoader
import com.newrelic.widget.compose.dashboard.charts.ListBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ChartsTab(
    state: ScreenState,
    time: NRTime,
    onFacetSelected: (
        key: String,
        label: String,
        checked: Boolean,
        filters: List<FilterData>,
        facetType: FacetType,
        sourceViz: VisualizationId,
    ) -> Unit,
    screenName: String,
    productFeatures: ProductFeatures,
    feature: Feature,
    loader: VisualizationLoader,
    pillKey: String? = null,
)
{
    // Any state other than these two renders nothing.
    when(state) {
        is ChartsDataLoaded -> {
            // An empty list shows the empty screen instead of a blank column.
            if(state.data.isEmpty()) {
                LoadingScreen(state = LoadingScreenState.EMPTY)
            } else {
                PullToRefreshAsyncVizColumn(
                    modifier = Modifier,
                    dataSourceName = screenName,
                    productFeatures = productFeatures,
                    feature = feature,
                    cards = state.data,
                    time = time,
                    onChildEvent = { event -> chartsTabRefresh(event, onFacetSelected, state, time, pillKey) },
                    loader = loader
                )
            }
        }
        is LoadingState -> {
            LoadingScreen(state = LoadingScreenState.LOADING)
        }
        else -> {}
    }
}

@Composable
fun EntityTraceCard(modifier: Modifier, item: EntityTraceItem, index: Int) {
    val displayCount = when {
        // With countFormatted "1.2k" and secondCount 5 this shows "1.2k / 5"; a null
        // countFormatted with count 1200 gives "1200 / 5".
        item.secondCount != null -> "${item.countFormatted ?: item.count} / ${item.secondCount}"
        else -> item.countFormatted ?: item.count.toString()
    }
    ListCard(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        // Alternate rows are raised slightly
        elevation = when {
            // Index 0, 2, 4 stay flat at 0dp; index 1, 3, 5 get 1dp.
            index % 2 == 0 -> CardDefaults.cardElevation(defaultElevation = 0.dp)
            else -> CardDefaults.cardElevation(defaultElevation = 1.dp)
        },
        content = { entityTraceCardContent(item, displayCount) }
    )
}

@Composable
internal fun InstancesTab(intent: Intent, onAction: (Intent, Float, Float) -> Unit) {
    // States not matched below render nothing.
    when(intent) {
        is InstancesLoadedState -> {
            if(intent.instances.isEmpty()) {
                LoadingScreen(state = LoadingScreenState.EMPTY)
            } else {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This scope and the host are passed to the item builder so items can post to
                    // this snackbar; its coroutines end when this leaves the composition.
                    val coroutineScope = rememberCoroutineScope()
                    val snackbarHostState = remember { SnackbarHostState() }
                    
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier.align(Alignment.BottomCenter).zIndex(0.9f)
                    )
                    
                    // The tag lets UI tests find the instance list.
                    LazyColumn(modifier = Modifier.testTag("INSTANCE_TAB_LIST"))
                    {
                        instancesTabItems(intent, onAction, coroutineScope, snackbarHostState)
                    }
                }
            }
        }
        is DismissAction -> {
            LoadingScreen(state = LoadingScreenState.LOADING)
        }
        is SearchAction -> {
            LoadingScreen(state = LoadingScreenState.ERROR)
        }
        else -> {}
    }
}

@Composable
fun MoreTracesSortByButton(
    selectedKey: String,
    options: List<String>,
    onSelect: (String) -> Unit,
) {
    OverflowMenu(
        modifier = Modifier,
        buttonContent = { moreTracesSortByButtonContent() },
        items = options.map { key ->
            val isSelected = key == selectedKey
            OverflowMenuData(
                label = key,
                icon = if (isSelected) ImageVectorIcon(Icons2.Selected) else null,
                contentDescription = "selected",
                isSelected = isSelected,
                onClick = remember(onSelect, key) { { onSelect(key) } }
            )
        }
    )
}

@Composable
internal fun PillTab(
    state: ViewState,
    onSelect: (String) -> Unit,
)
{
    // States not matched below render nothing.
    when(state) {
        is DataLoaded -> {
            if(state.data.isEmpty()) {
                LoadingScreen(state = LoadingScreenState.EMPTY)
            } else {
                ListBar(
                    items = state.data,
                    highlightSelectedInList = true,
                    onFacetSelected = remember(onSelect) { { facet -> onSelect(facet) } },
                    isDarkTheme = isSystemInDarkTheme()
                )
            }
        }
        is ErrorState2 -> {
            LoadingScreen(state = LoadingScreenState.LOADING)
        }
        is EmptyState -> {
            LoadingScreen(state = LoadingScreenState.ERROR)
        }
        else -> {}
    }
}

@Composable
internal fun SortByPicker(
    modifier: Modifier,
    index: Int,
    expanded: MutableState<Boolean>,
    config: EntityPillChartTraceConfig,
    selectedKey: String,
    onSort: (String) -> Unit,
    scope: CoroutineScope,
)
{
    val tabs = config.tabs
    // Throws if index is outside config.tabs; the caller must pass the position of an existing
    // tab.
    val sortToggleType = tabs[index].sortToggleType

    val filterItems: MutableList<FilterItem> = mutableListOf()

    // Each option is marked selected when its id equals selectedKey; if none match, the dialog
    // opens with nothing selected.
    when(sortToggleType){
        SortToggleType.NRQL, SortToggleType.CALCULATED -> {
            config.sortByOptions.forEach { columnModel ->
                filterItems.add(
                    FilterItem(
                        isSelected = columnModel.key == selectedKey,
                        name = columnModel.label,
                        id = columnModel.key,
                    )
                )
            }
        }
        // Pill columns are raw keys: the key stays the id and only the shown name is converted,
        // e.g. "errorRate" becomes a readable label.
        SortToggleType.PILL -> {
            config.pillColumns.forEach { column ->
                filterItems.add(
                    FilterItem(
                        isSelected = column == selectedKey,
                        name = column.camelCaseToLabel(),
                        id = column,
                    )
                )
            }
        }
    }

    SortByDialog(
        title = stringResource(R.string.sort_traces_by),
        sortFields = filterItems,
        onSort = { sortKey ->
            scope.launch {
                // The dialog is hidden first, then onSort runs; both happen in a coroutine on the
                // caller's scope, so they run after this click handler returns.
                expanded.value = false
                onSort(sortKey)
            }
        },
        onDismissRequest = remember(expanded) { { expanded.value = false } }
    )
}
