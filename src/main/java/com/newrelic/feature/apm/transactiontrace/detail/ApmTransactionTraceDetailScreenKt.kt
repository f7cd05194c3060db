/*
 * Renders the detail screen for one transaction trace with Jetpack Compose. The route reads the
 * view model's holders and passes their values, tab labels and callbacks to the screen. The screen
 * creates the pager state and coroutine scope that the scaffold shares between the tab row and the
 * pager. Page 0 shows the summary tab: the load path, timing figures, a stacked bar of the slowest
 * segments and an expandable list of those segments. The bar and the list share one selected
 * index, so a tap on either highlights the same segment in both. Every other page shows the
 * attributes tab, which lists grouped attributes as rows that open to show their values.
 */
package com.newrelic.feature.apm.transactiontrace.detail

import theme2.ColorTokens

import app.ui.state.DataLoaded
import app.ui.state.DataState
import app.ui.state.NoSummary
import app.ui.state.NoAttributes
import state.SummaryLoaded
import app.ui.state.TabState
import app.ui.state.UiState

import app.topbar.TopBarData

import android.content.Context
import android.content.Intent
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
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.rotate
import app.icons.Icons2
import app.topbar.NrTabData
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.newrelic.core.ui.button.ShareButton
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

import com.newrelic.core.ui.ExpandableRow
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.ui.model.profile.SummaryData

import format.ValueFormatter

/**
 * Connects the Hilt view model to the screen. It reads the top bar data and UI state through
 * .value during composition and passes them down as plain values, so the screen and everything
 * below it never hold the view model's holders. Sharing and tab switching go to view model method
 * references.
 */
@Composable
internal fun ApmTransactionTraceDetailRoute(
    scaffoldState: ScaffoldState,
    onBackClick: () -> Unit,
    viewModel: ApmTransactionTraceDetailViewModel = hiltViewModel()
) {
    val tabs = viewModel.tabs
    val uiState = viewModel.uiState

    // getShareIntent is passed as a suspend reference, and ShareButton is the only place that
    // calls it, through the scaffold's onNavigate.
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

/**
 * Builds the state that outlives recomposition (pager position and a coroutine scope) and hands
 * it, with the view model's data and callbacks, to the scaffold inside a full-size Surface that
 * uses the theme background.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ApmTransactionTraceDetailScreen(
    scaffoldState: ScaffoldState,
    topBarData: TopBarData,
    uiState: UiState,
    onNavigate: suspend () -> Intent?,
    onSwitchTab: (Int) -> Unit,
    onBackClick: () -> Unit,
    tabs: List<String>
) {
    // The scaffold uses this one pager state twice: the tab row reads currentPage to mark the
    // selected tab, and a tab tap animates it to the tapped page.
    val pagerState = rememberPagerState()
    // The scaffold needs this scope because animateScrollToPage suspends and a tab's onClick does
    // not.
    val mainScope = rememberCoroutineScope()

    val isServiceClosed = remember { mutableStateOf(true) }
    val serviceLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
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

/**
 * Chooses what the attributes page shows from its DataState: an error screen, an empty screen, or
 * a lazy list of attribute groups.
 */
@Composable
internal fun AttributesTab(
    modifier: Modifier,
    state: DataState
) {
    when (state) {
        is NoAttributes -> {
            // NoAttributes is treated as a failed load. Any state other than this and DataLoaded
            // renders nothing.
            LoadingScreen(state = LoadingScreenState.ERROR)
        }

        is DataLoaded -> {
            // A loaded but empty result shows the empty screen instead of a blank list.
            if (state.data.isEmpty()) {
                LoadingScreen(state = LoadingScreenState.EMPTY)
            } else {
                rememberScrollState()
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 8.dp),
                ) {
                    // One header row per group, then its attributes; a row opens to its value.
                    state.data.forEach { (header, traces) ->
                        item(key = header.key) {
                            Text(
                                text = header.label,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                        // Each row key is the group key, a slash and the attribute label. Labels
                        // must therefore be unique within a group, and must not join with a group
                        // key into another group's key, because LazyColumn rejects duplicate keys.
                        traces.forEach { trace -> item(key = header.key + "/" + trace.attributeLabel) {
                            // Each row keeps its own open or closed flag, starting closed. Opening
                            // one attribute leaves the others as they are, unlike the summary
                            // list, where one shared index decides.
                            val expanded = remember { mutableStateOf(false) }
                            // The click lambda flips only this row's flag. The same flag turns the
                            // header's arrow, so the arrow and the shown value stay in step.
                            ExpandableRow(
                                Modifier.padding(vertical = 4.dp),
                                {
                                    // Passing View.GONE as ringVisibility leaves out the ring
                                    // border, since ToggleableListItem draws it only for
                                    // View.VISIBLE.
                                    ToggleableListItem(
                                        label = trace.attributeLabel,
                                        ringVisibility = View.GONE,
                                        leadingIcon = R.drawable.ic_dot_point,
                                        isTrailingIconVisible = true,
                                        expanded = expanded.value,
                                    )
                                },
                                Alignment.CenterVertically,
                                { expanded.value = !expanded.value },
                                false,
                                false
                            ) {
                                Text(
                                    text = trace.attributeVal,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        } }
                    }
                }
            }
        }

        else -> Unit
    }
}

/**
 * One expandable row for a summary segment. The header shows its name and exclusive time, and the
 * body shows its category, its count and its share of duration. The caller controls whether it is
 * open through selected and onSelect.
 */
@Composable
internal fun SummarySegmentListItem(
    data: SummaryData.SummarySegmentData,
    duration: Double,
    selected: Boolean,
    onSelect: () -> Unit
) {
    // The exclusive duration is formatted with ValueFormatter (argument 1) and then shown with an
    // " ms" suffix in the header.
    val durationStr = ValueFormatter.formatAbbreviated(data.exclusiveDuration, 1)

    // The share is exclusiveDuration / duration * 100 with two decimals, so 30 out of 120 shows
    // "25.00%". This is Double division, so a zero duration gives Infinity or NaN text and no
    // exception. String.format uses the default locale, so the decimal separator can be a comma.
    val detailList = listOf(
        "CATEGORY" to data.category,
        "COUNT" to data.count.toString(),
        "% OF TRANSACTION" to String.format("%.02f%%", (data.exclusiveDuration / duration) * 100)
    )

    // selected drives both the header arrow and ExpandableRow. onSelect comes from the caller, and
    // in SummaryTab it only sets the index, so a second tap on an open row leaves it open.
    ExpandableRow(
        Modifier.padding(vertical = 4.dp),
        {
            ToggleableListItem(
                label = data.name,
                value = "$durationStr ms",
                ringVisibility = View.GONE,
                leadingIcon = R.drawable.ic_dot_point,
                isTrailingIconVisible = true,
                expanded = selected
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
                    Text(
                        text = k,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // A null value, such as a missing category, shows as an empty cell.
                    Text(
                        text = v.orEmpty(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Draws the segments side by side as a bar. Each width is proportional to the segment's exclusive
 * duration. A tap on a segment reports its index.
 */
@Composable
internal fun SummaryStackedBarHolder(
    modifier: Modifier,
    segments: List<SummaryData.SummarySegmentData>,
    total: Double,
    selectedIndex: Int?,
    onSelect: (index: Int) -> Unit
) {
    // The width starts at 0, so the first frame draws zero-width segments. The measured width
    // arrives only after layout, and writing it here triggers a recomposition with the real
    // widths.
    val maxWidthDp = remember { mutableStateOf(0f) }
    val context = LocalContext.current

    // The measured pixel width becomes dp through convertPixelsToDp, which truncates. For example,
    // 1000 px at density 2.75 gives 363.6, stored as 363, so the bar can fall short of the row by
    // less than 1 dp.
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
            // The selected segment gets no vertical padding, so it fills the full height. In the
            // 48 dp bar from SummaryTab, that is 48 dp against 40 dp for the others (4 dp trimmed
            // top and bottom).
            val height = if (selectedIndex != null && selectedIndex == i) 0.dp else 4.dp

            // Keying on onSelect and i keeps the same click lambda across recompositions until
            // either one changes.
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

/**
 * Chooses what the summary page shows from its TabState. When a summary is present, it lays out
 * the path, the timing figures, the stacked bar and the segment list in one vertically scrolling
 * column.
 */
@Composable
internal fun SummaryTab(
    modifier: Modifier,
    state: TabState
) {
    when (state) {
        is NoSummary -> {
            // NoSummary is treated as a failed load. Any state other than this and
            // SummaryLoaded renders nothing.
            LoadingScreen(state = LoadingScreenState.ERROR)
        }

        is SummaryLoaded -> {
            // A loaded state with a null summary shows the empty screen and returns from the
            // composable, so nothing below is composed.
            val data = state.summary ?: run {
                LoadingScreen(state = LoadingScreenState.EMPTY)
                return
            }

            var loadPath: String? = data.vanityMetricData.path
            // Each figure pairs a time with its label. At 358, null times are skipped, and the
            // remaining columns split the row equally through weight(1f): with cpuTime null,
            // response time and GC time each take half.
            val figures = listOf(
                data.vanityMetricData.responseTime to "RESP. TIME",
                data.vanityMetricData.cpuTime to "CPU BURN",
                data.vanityMetricData.gcTime to "GC TIME"
            )

            val topSegments = data.topSegments
            // This one total is the denominator for both the bar widths and the list percentages,
            // so the bar and the list always agree on proportions.
            val totalDuration = data.calculatedDuration

            // The bar and the list both read and write this index, so a tap on a bar segment opens
            // the matching list row and the reverse. It starts as null (nothing selected), and no
            // code here sets it back to null. It holds a position, not a segment, and is not keyed
            // on the data, so if topSegments changes, the index then picks whatever segment sits
            // at that position.
            val selectedSegment = remember { mutableStateOf<Int?>(null) }

            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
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
                        val value = time ?: continue
                        Column(modifier = Modifier.weight(1f)) {
                            val formatted = ValueFormatter.formatAbbreviated(value, 1) + " ms"

                            Text(
                                text = formatted,
                                style = MaterialTheme.typography.titleMedium
                            )

                            Text(
                                text = label,
                                color = ColorTokens.inverseSurface,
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

                // The clip is applied to the whole holder, so only the bar's outer ends are
                // rounded and the inner segment edges stay square.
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

/**
 * The trace's top bar (title, first occurrence, share), one tab per tab label and a pager of the
 * Summary and Attributes tabs; a tab tap has the view model load that tab.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ApmTransactionTraceDetailRouteScaffold(
    topBarData: TopBarData,
    onBackClick: () -> Unit,
    tabs: List<String>,
    pagerState: PagerState,
    onNavigate: suspend () -> Intent?,
    onSwitchTab: (Int) -> Unit,
    mainScope: CoroutineScope,
    uiState: UiState
) {
    Column(Modifier.fillMaxSize()) {
        // The share button reports the screen name "ApmTransactionTraceDetail" and gets its Intent
        // from onNavigate.
        nrTopAppActionBar(
            title = topBarData.title,
            subtitle = topBarData.subTitle,
            content = { ShareButton(onClick = onNavigate, screenName = "ApmTransactionTraceDetail") },
            icon = Icons2.back,
            onNavigate = onBackClick
        )
        nrTabRow(
            pagerState.currentPage,
            tabs.mapIndexed { index, label ->
                NrTabData(label = label, selected = pagerState.currentPage == index, onClick = {
                    onSwitchTab(index)
                    mainScope.launch { pagerState.animateScrollToPage(index) }
                })
            }
        )
        // The page count follows the number of tab labels. Page 0 is the summary, and every later
        // page renders the attributes tab.
        HorizontalPager(count = tabs.size, state = pagerState, verticalAlignment = Alignment.Top) { page ->
            when (page) {
                0 -> SummaryTab(Modifier, uiState.summaryTabState)
                else -> AttributesTab(Modifier, uiState.attributeTabState)
            }
        }
    }
}

/**
 * A list row: the leading icon (with a ring when [ringVisibility] is VISIBLE), the label taking
 * the spare width, the value if any, and a trailing arrow that turns when [expanded].
 */
@Composable
internal fun ToggleableListItem(
    label: String,
    value: String? = null,
    ringVisibility: Int,
    leadingIcon: Int,
    isTrailingIconVisible: Boolean,
    expanded: Boolean = false,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(leadingIcon),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp).size(12.dp).then(
                if (ringVisibility == View.VISIBLE) Modifier.border(1.dp, MaterialTheme.colorScheme.outline, CircleShape) else Modifier
            )
        )
        // The label takes all the width that the icon and value leave, which pushes the value and
        // arrow to the end of the row.
        Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        value?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        if (isTrailingIconVisible) {
            // The arrow points down when closed and is turned 180 degrees to point up when
            // expanded.
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, modifier = Modifier.rotate(if (expanded) 180f else 0f))
        }
    }
}

/**
 * A length in pixels as density-independent pixels.
 */
internal fun Context.convertPixelsToDp(px: Int): Int = (px / resources.displayMetrics.density).toInt()
