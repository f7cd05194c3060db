/*
 * Compose pieces for an entity detail screen with pill, chart and instance tabs, plus two sort
 * controls. Each tab switches on a state object: a loaded but empty list shows the empty screen, a
 * loading state shows the loading screen, some states show the error screen, and any other state
 * draws nothing. Instance rows are drawn as trace cards whose elevation alternates with their
 * index. Sorting uses either a dropdown button that reports the chosen key, or a dialog whose
 * options come from the config for the current tab type and which clears a caller-owned expanded
 * flag before reporting the key.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.features.ProductFeatures
import app.icons.Icons2
import app.state2.ChartData
import app.state2.DataLoaded
import app.state2.InstancesLoadingState
import app.state2.EmptyState
import app.state2.PillsLoadingState
import app.state2.ChartsLoadingState
import app.state2.InstancesLoadedState
import app.state2.InstancesState
import app.state2.ScreenState
import app.state2.InstancesFailedState
import app.state2.ViewState

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.dialog.SortByDialog
import com.newrelic.core.ui.list.ListCard
import com.newrelic.core.visualization.ui.PullToRefreshAsyncVizColumn
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfigTabType
import com.newrelic.domain.entity.ui.model.EntityTraceItem
import com.newrelic.widget.compose.VisualizationLoader
import com.newrelic.widget.compose.dashboard.charts.BarChartItem
import com.newrelic.widget.compose.dashboard.charts.ListBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only ChartData and ChartsLoadingState draw anything; every other ScreenState leaves the tab
 * blank. Charts that have data go to a pull-to-refresh column labelled with screenName, and a tap
 * passes the chart's Widget to onChartClick.
 */
@Composable
internal fun ChartsTab(
    state: ScreenState,
    time: NRTime?,
    onChartClick: (Widget) -> Unit,
    screenName: String,
    productFeatures: ProductFeatures,
    feature: Feature,
    loader: VisualizationLoader?,
)
{
    when(state) {
        is ChartData -> {
            if(state.data.isEmpty()) {
                LoadingScreen(state = LoadingScreenState.EMPTY)
            } else {
                PullToRefreshAsyncVizColumn(
                    modifier = Modifier,
                    label = screenName,
                    productFeatures = productFeatures,
                    feature = feature,
                    items = state.data,
                    time = time,
                    onSelect = onChartClick,
                    loader = loader
                )
            }
        }
        is ChartsLoadingState -> {
            LoadingScreen(state = LoadingScreenState.LOADING)
        }
        else -> {}
    }
}

/**
 * Builds the count text first, then wraps the content in a ListCard; index is used only to choose
 * the elevation.
 */
@Composable
fun EntityTraceCard(modifier: Modifier, item: EntityTraceItem, index: Int) {
    // With countFormatted "1.2k" and secondCount 5 the text is "1.2k / 5"; with countFormatted
    // null, count 42 and no secondCount it is "42".
    val displayCount = when {
        item.secondCount != null -> "${item.countFormatted ?: item.count} / ${item.secondCount}"
        else -> item.countFormatted ?: item.count.toString()
    }
    ListCard(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        // Alternate rows are raised slightly
        elevation = when {
            // Even indices (0, 2, 4) lie flat at 0dp and odd indices get 1dp, which gives the
            // striped look.
            index % 2 == 0 -> CardDefaults.cardElevation(defaultElevation = 0.dp)
            else -> CardDefaults.cardElevation(defaultElevation = 1.dp)
        },
        content = { entityTraceCardContent(item, displayCount) }
    )
}

/**
 * The trace's message (or key), its first value and its count, and when it last occurred.
 */
@Composable
private fun ColumnScope.entityTraceCardContent(item: EntityTraceItem, displayCount: String) {
    // The key stands in when message is null.
    Text(text = item.message ?: item.key, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(8.dp, 8.dp, 8.dp, 0.dp))
    // The first-value line is left out entirely when firstValue is null, so the card gets shorter.
    item.firstValue?.let { Text(text = it, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(horizontal = 8.dp)) }
    Text(text = displayCount, style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(horizontal = 8.dp))
    // Prefers the last occurrence, falls back to the first, and shows an empty line if both are
    // null.
    Text(text = item.lastOccurrenceFormatted ?: item.firstOccurrenceFormatted.orEmpty(), style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(8.dp, 0.dp, 8.dp, 8.dp))
}

/**
 * Loaded, loading and failed states each map to a screen; any other InstancesState draws nothing.
 */
@Composable
internal fun InstancesTab(instancesState: InstancesState, onTraceClick: (EntityTraceItem) -> Unit) {
    when(instancesState) {
        is InstancesLoadedState -> {
            // The emptiness check runs on the unfiltered list, so a list holding no
            // EntityTraceItem renders an empty column rather than the empty screen.
            if(instancesState.instances.isEmpty()) {
                LoadingScreen(state = LoadingScreenState.EMPTY)
            } else {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The test tag lets UI tests find this list.
                    LazyColumn(modifier = Modifier.testTag("INSTANCE_TAB_LIST"))
                    {
                        // filterIsInstance drops entries that are not EntityTraceItem before
                        // indexing, so indices count only the kept items and the elevation stripes
                        // stay regular.
                        itemsIndexed(instancesState.instances.filterIsInstance<EntityTraceItem>()) { index, item ->
                            EntityTraceCard(Modifier.clickable { onTraceClick(item) }, item, index)
                        }
                    }
                }
            }
        }
        is InstancesLoadingState -> {
            LoadingScreen(state = LoadingScreenState.LOADING)
        }
        is InstancesFailedState -> {
            LoadingScreen(state = LoadingScreenState.ERROR)
        }
        else -> {}
    }
}

/**
 * The open or closed state is remembered inside this button, so the caller controls only the
 * selected key and receives picks through onSelect.
 */
@Composable
fun MoreTracesSortByButton(
    selected: String,
    options: List<String>,
    onSelect: (String) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded.value = true }) {
            Icon(Icons2.Selected, contentDescription = stringResource(R.string.sort_traces_by))
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Only an option equal to selected gets the check icon; if selected is not among the
            // options, none is marked. A pick closes the menu before calling onSelect.
            options.forEach { key ->
                val isSelected = key == selected
                DropdownMenuItem(
                    text = { Text(key) },
                    trailingIcon = if (isSelected) ({ Icon(Icons2.Selected, contentDescription = "selected") }) else null,
                    onClick = {
                        expanded.value = false
                        onSelect(key)
                    }
                )
            }
        }
    }
}

/**
 * DataLoaded with items shows a bar list, an empty list shows the empty screen, PillsLoadingState
 * shows loading, and EmptyState shows the error screen.
 */
@Composable
internal fun PillTab(
    state: ViewState,
    onSelect: (String) -> Unit,
)
{
    when(state) {
        is DataLoaded -> {
            if(state.data.isEmpty()) {
                LoadingScreen(state = LoadingScreenState.EMPTY)
            } else {
                // The cast is not checked for each element, so state.data is expected to hold only
                // BarChartItem. The click wrapper is remembered against onSelect and is rebuilt
                // only when that callback changes.
                @Suppress("UNCHECKED_CAST")
                ListBar(
                    list = state.data as List<BarChartItem>,
                    expanded = true,
                    onClick = remember(onSelect) { PillTabFacetSelect(onSelect) },
                    highlighted = true
                )
            }
        }
        is PillsLoadingState -> {
            LoadingScreen(state = LoadingScreenState.LOADING)
        }
        is EmptyState -> {
            LoadingScreen(state = LoadingScreenState.ERROR)
        }
        else -> {}
    }
}

/**
 * The dialog stays shown as long as the caller keeps it in composition; it hides itself by
 * clearing the shared expanded flag, either after a sort or on dismiss.
 */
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
    // index must be a valid position in config.tabs, or the lookup throws.
    val tabType = tabs[index].type

    // The list is rebuilt on every recomposition, so the selection marks always follow the current
    // selectedKey.
    val filterItems: MutableList<FilterItem> = mutableListOf()

    when(tabType){
        // Pill and Chart tabs share the configured sort options and show each option's own label.
        // Only the option whose key equals selectedKey starts as selected.
        EntityPillChartTraceConfigTabType.Pill, EntityPillChartTraceConfigTabType.Chart -> {
            config.sortByOptions.forEach { columnModel ->
                filterItems.add(
                    FilterItem(
                        isSelected = columnModel.key == selectedKey,
                        label = columnModel.label,
                        key = columnModel.key,
                    )
                )
            }
        }
        EntityPillChartTraceConfigTabType.Instance -> {
            // Instance tabs offer the pill columns instead; only String entries are kept, and each
            // label comes from camelCaseToLabel while the raw column name stays as the key.
            config.pillColumns.filterIsInstance<String>().forEach { column ->
                filterItems.add(
                    FilterItem(
                        isSelected = column == selectedKey,
                        label = column.camelCaseToLabel(),
                        key = column,
                    )
                )
            }
        }
    }

    SortByDialog(
        title = stringResource(R.string.sort_traces_by),
        sortFields = filterItems,
        onSort = { updatedList ->
            // Only the first selected item counts; the picker closes either way.
            val selected = updatedList.find { it.isSelected }
            scope.launch {
                // The flag change and the callback run inside the caller's scope. With no selected
                // item, the dialog only closes.
                expanded.value = false
                selected?.let { onSort(it.key) }
            }
        },
        onDismissRequest = remember(expanded) { { expanded.value = false } }
    )
}
