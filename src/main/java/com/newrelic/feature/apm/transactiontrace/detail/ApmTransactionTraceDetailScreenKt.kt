package com.newrelic.feature.apm.transactiontrace.detail

import theme2.ColorTokens

import app.ui.state.DataLoaded
import app.ui.state.DataState
import app.ui.state.DefaultHandler
import app.ui.state.NoOpHandler
import tracestate.SummaryLoaded
import tracestate.SummaryState
import app.ui.state.TabState
import app.ui.state.UiState

import app.topbar.TopBarData

import android.view.View

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

import com.newrelic.core.ui.ExpandableRow
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.ui.model.profile.SummaryData

import format.ValueFormatter

@Composable
internal fun ApmTransactionTraceDetailRoute(
    scaffoldState: ScaffoldState,
    onBackClick: () -> Unit,
    viewModel: ApmTransactionTraceDetailViewModel = hiltViewModel()
) {
    val tabs = viewModel.tabs
    val uiState = viewModel.uiState

    // Each state's current value is read here, so the screen recomposes when the view model
    // updates it.
    ApmTransactionTraceDetailScreen(
        scaffoldState = scaffoldState,
        topBarData = viewModel.uiStateHolder.value,
        uiState = uiState.value,
        onNavigate = viewModel::getShareIntent,
        onSwitchTab = viewModel::onSwitchTab,
        onBackClick = onBackClick,
        tabs = tabs
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ApmTransactionTraceDetailScreen(
    scaffoldState: ScaffoldState,
    topBarData: TopBarData,
    uiState: UiState,
    onNavigate: suspend () -> Unit,
    onSwitchTab: (Int) -> Unit,
    onBackClick: () -> Unit,
    tabs: List<TabState>
) {
    val pagerState = rememberPagerState()
    val mainScope = rememberCoroutineScope()

    // Remembered so the flag survives recomposition. It starts as true.
    val isServiceClosed = remember { mutableStateOf(true) }
    val serviceLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any return from the launched activity resets the flag to true, whatever the result code.
        isServiceClosed.value = true
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {

        ApmTransactionTraceDetailRouteScaffold(
            topBarData = topBarData,
            onBackClick = onBackClick,
            tabs = tabs,
            pagerState = pagerState,
            onNavigate = onNavigate,
            onSwitchTab = onSwitchTab,
            mainScope = mainScope,
            uiState = uiState
        )
    }
}

@Composable
internal fun AttributesTab(
    modifier: Modifier,
    state: DataState
) {
    when (state) {
        is NoOpHandler -> {
            // NoOpHandler is treated as a failed load. Any state other than this and DataLoaded
            // renders nothing.
            LoadingScreen(customState = LoadingScreenState.ERROR)
        }

        is DataLoaded -> {
            // A loaded but empty attribute list shows the empty screen instead of a blank list.
            if (state.data.isEmpty()) {
                LoadingScreen(customState = LoadingScreenState.EMPTY)
            } else {
                rememberScrollState()
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 8.dp),
                ) {
                    state.data.forEach { trace ->
                        item(key = trace.id) {
                            ExpandableRow(
                                Modifier.padding(vertical = 4.dp),
                                { _, isExpandable, expanded ->
                                    ToggleableListItem(
                                        label = trace.attributeName,
                                        ringVisibility = View.GONE,
                                        leadingIcon = R.drawable.ic_dot_point,
                                        isTrailingIconVisible = isExpandable,
                                        expanded = expanded,
                                    )
                                },
                                Alignment.CenterVertically,
                                {},
                                false,
                                false
                            ) {
                                Text(
                                    text = trace.value,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                    }
                }
            }
        }

        else -> Unit
    }
}

@Composable
internal fun SummarySegmentListItem(
    data: SummaryData.SummarySegmentData,
    duration: Double,
    selected: Boolean,
    onSelect: () -> Unit
) {
    // Exclusive duration shown abbreviated to one decimal place, followed by " ms" in the row
    // label.
    val durationStr = ValueFormatter.formatAbbreviated(
        value = data.exclusiveDuration,
        decimalPlaces = 1
    )

    val detailList = listOf(
        "CATEGORY" to data.category,
        "COUNT" to data.count.toString(),
        "% OF TRANSACTION" to String.format("%.02f%%", (data.exclusiveDuration / duration) * 100)
    )

    ExpandableRow(
        Modifier.padding(vertical = 4.dp),
        { _, isExpandable, _ ->
            ToggleableListItem(
                label = data.name,
                value = "$durationStr ms",
                ringVisibility = View.GONE,
                leadingIcon = R.drawable.ic_dot_point,
                isTrailingIconVisible = isExpandable
            )
        },
        Alignment.CenterVertically,
        onSelect,
        selected,
        false
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            for ((k, v) in detailList) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label takes the spare width, which pushes the value to the end of the
                    // row.
                    Text(
                        text = k,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = v,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

@Composable
internal fun SummaryStackedBarHolder(
    modifier: Modifier,
    segments: List<SummaryData.SummarySegmentData>,
    total: Double,
    selectedIndex: Int?,
    onSelect: (index: Int) -> Unit
) {
    val maxWidthDp = remember { mutableStateOf(0f) }
    val context = LocalContext.current

    Row(
        modifier = modifier.onGloballyPositioned { coordinates ->
            maxWidthDp.value = context.convertPixelsToDp(coordinates.size.width).toFloat()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for ((i, segment) in segments.withIndex()) {
            // Each segment's width is its share of the total duration.
            val width = ((segment.exclusiveDuration * maxWidthDp.value) / total).dp
            // The selected segment gets no vertical padding, so it fills the full holder height.
            // With the 48 dp holder, unselected segments are 40 dp tall (4 dp trimmed top and
            // bottom).
            val height = if (selectedIndex != null && selectedIndex == i) 0.dp else 4.dp

            // Keyed on onSelect and the index so each segment keeps the same click lambda across
            // recompositions.
            val onClick = remember(onSelect, i) {
                {
                    onSelect(i)
                }
            }

            Box(
                modifier = Modifier
                    .padding(top = height, bottom = height)
                    .fillMaxHeight()
                    .width(width)
                    .background(colorResource(segment.color ?: R.color.chartEight))
                    .clickable(onClick = onClick)
            )
        }
    }
}

@Composable
internal fun SummaryTab(
    modifier: Modifier,
    state: SummaryState
) {
    when (state) {
        is DefaultHandler -> {
            // DefaultHandler is treated as a failed load. Any state other than this and
            // SummaryLoaded renders nothing.
            LoadingScreen(customState = LoadingScreenState.ERROR)
        }

        is SummaryLoaded -> {
            // A loaded state with no summary shows the empty screen, and the return leaves the
            // composable so nothing below is drawn.
            val data = state.summary ?: run {
                LoadingScreen(customState = LoadingScreenState.EMPTY)
                return
            }

            var loadPath: String? = data.vanityMetricData.path
            val figures = listOf(
                data.vanityMetricData.responseTime to "RESP. TIME",
                data.vanityMetricData.cpuTime to "CPU BURN",
                data.vanityMetricData.gcTime to "GC TIME"
            )

            val topSegments = data.topSegments
            val totalDuration = data.calculatedDuration

            // The selection starts empty, so nothing is highlighted at first. The bar and the list
            // write the same index, which keeps the two in step.
            val selectedSegment = remember { mutableStateOf<Int?>(null) }

            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                // The path line appears only when the summary carries one.
                loadPath?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 16.dp),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    for ((time, label) in figures) {
                        // A missing figure is skipped entirely. The remaining columns share the
                        // row equally through weight(1f).
                        val value = time ?: continue
                        Column(modifier = Modifier.weight(1f)) {
                            val formatted = ValueFormatter.formatAbbreviated(
                                value = value,
                                decimalPlaces = 1
                            ) + " ms"

                            Text(
                                text = formatted,
                                style = MaterialTheme.typography.titleMedium
                            )

                            Text(
                                text = label,
                                color = ColorTokens.INVERSE_SURFACE,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }

                Text(
                    text = "Slowest components",
                    modifier = Modifier.padding(
                        top = 16.dp,
                        bottom = 16.dp
                    ),
                    style = MaterialTheme.typography.labelLarge
                )

                SummaryStackedBarHolder(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .height(48.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp)),
                    segments = topSegments,
                    total = totalDuration,
                    selectedIndex = selectedSegment.value,
                    onSelect = { i ->
                        selectedSegment.value = i
                    }
                )

                // The index here is the list position in topSegments, the same list the bar
                // iterates, so both views use the same index.
                for ((i, seg) in topSegments.withIndex()) {
                    SummarySegmentListItem(
                        data = seg,
                        duration = totalDuration,
                        selected = selectedSegment.value != null && selectedSegment.value == i
                    ) {
                        selectedSegment.value = i
                    }
                }
            }
        }

        else -> Unit
    }
}
