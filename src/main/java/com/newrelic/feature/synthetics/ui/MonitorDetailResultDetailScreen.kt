/*
 * Shows the detail screen for one synthetics check result: a top bar with a back action, then a
 * state-dependent body that is either a loading or error screen or a pager of tabs. The route
 * reads the view model's result state and tab state and passes them down. The tab state's title
 * list is filled once from the monitor type and the FAILED check result. Each title then picks the
 * page composable that renders it: overview metrics, script and run logs with search highlighting,
 * a browser log parsed from JSON, or a screenshot in a WebView.
 */
package com.newrelic.feature.synthetics.ui

import app.monitor.RetrievalError
import app.monitor.UnavailableError
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.viewinterop.AndroidView
import android.webkit.WebView
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.accompanist.pager.PagerState
import app.monitor.ResultDetailState

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppActionBar

import app.analytics.AnalyticsEvents2
import analytics.AnalyticsEvents
import app.topbar.NrTabData
import format.TimeFormatter
import format.ValueFormatter

/**
 * Entry point that takes its state from the Hilt-provided view model, so callers only supply the
 * back action.
 */
@Composable
internal fun MonitorDetailResultDetailRoute(
    goBack: () -> Unit,
    monitorDetailResultDetailViewModel: SyntheticsResultDetailViewModel = hiltViewModel(),
) {
    // Both values are read at composition time and passed down as plain arguments, so the screen
    // below never touches the view model.
    val state = monitorDetailResultDetailViewModel.stateLazy.value.value
    val screenState = monitorDetailResultDetailViewModel.tabState.value
    // A tab switch records the chosen index in the tab state.
    MonitorDetailResultDetailScreen(goBack, state, screenState) {
        monitorDetailResultDetailViewModel.tabState.value = screenState.copy(currentIndex = it)
    }
}

/**
 * Stateless screen: all data and callbacks come in as parameters, so it can be composed with any
 * `ResultDetailState` and tab state.
 */
@Composable
fun MonitorDetailResultDetailScreen(
    goBack: () -> Unit,
    uiState: ResultDetailState,
    screenState: SyntheticsResultDetailViewModel.ResultDetailTabState,
    onSwitchTab: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        nrTopAppActionBar(
            title = "Result Detail",
            icon = Icons.Filled.ArrowBack,
            onNavigate = { goBack() },
        )

        MonitorDetailResultDetailContent(uiState, screenState, onSwitchTab)
    }
}

/**
 * Chooses what to draw from the result state; only the `RenderUi` branch builds tabs, and states
 * other than the three handled ones draw nothing.
 */
@Composable
fun MonitorDetailResultDetailContent(
    uiState: ResultDetailState,
    screenState: SyntheticsResultDetailViewModel.ResultDetailTabState,
    onSwitchTab: (Int) -> Unit
) {
    when (uiState) {
        is UnavailableError -> LoadingScreen(state = LoadingScreenState.LOADING)
        is RenderUi -> {
            // A result without data has nothing to show.
            val job = uiState.data ?: return
            val type = job.monitorType
            // Failure is decided by an exact, case-sensitive string match on the check result.
            val isFailed = job.checkResult == "FAILED"

            // Number of tabs depends on the monitor type and on whether the check failed
            val titles = when {
                // Failed checks get extra tabs. For example, a failed SCRIPT_BROWSER gives 4 tabs
                // and a failed BROWSER gives 3, while the same types give 2 when passed. Unknown
                // types always get only the Overview tab.
                isFailed -> {
                    when (type) {
                        "SCRIPT_API" -> 2
                        "BROWSER" -> 3
                        "SCRIPT_BROWSER" -> 4
                        else -> 1
                    }
                }

                else -> {
                    // A passing check shows at most two tabs, so index 2 and above in the title
                    // builder is only reached for failed checks.
                    when (type) {
                        "SCRIPT_API", "BROWSER", "SCRIPT_BROWSER" -> 2
                        else -> 1
                    }
                }
            }

            // Titles are only generated while the shared list is empty, so once filled they stay
            // as they are across recompositions and are not rebuilt for later data.
            if (screenState.titles.isEmpty()) {
                // Worked titles: a failed SCRIPT_BROWSER yields Overview, Script Log, Browser Log,
                // Screenshot. A failed BROWSER yields Overview, Browser Log, Screenshot. A passing
                // SCRIPT_BROWSER yields Overview, Browser Log.
                for (i in 0 until titles)
                    (screenState.titles as MutableList<String>).add(
                        when (i) {
                            0 -> "Overview"
                            // The second tab is the script log for scripted monitors that failed,
                            // but for passing checks only SCRIPT_API gets it; a passing
                            // SCRIPT_BROWSER shows its browser log here instead.
                            1 -> when (isFailed) {
                                true ->
                                    when (type) {
                                        "SCRIPT_BROWSER", "SCRIPT_API" -> {
                                            "Script Log"
                                        }

                                        else -> {
                                            "Browser Log"
                                        }
                                    }

                                false ->
                                    when (type) {
                                        "SCRIPT_API" -> {
                                            "Script Log"
                                        }

                                        else -> {
                                            "Browser Log"
                                        }
                                    }
                            }

                            // The third tab holds the browser log only for a failed
                            // SCRIPT_BROWSER, whose screenshot is then pushed to the fourth tab.
                            2 -> when {
                                isFailed -> {
                                    when (type == "SCRIPT_BROWSER") {
                                        true -> "Browser Log"
                                        false -> "Screenshot"
                                    }
                                }

                                else -> "Browser Log"
                            }

                            else -> "Screenshot"
                        }
                    )
            }
            // `uiState` is smart-cast to `RenderUi` inside this branch, which is what lets it be
            // passed as the tabs' item.
            MonitorDetailResultDetailTabs(
                uiState,
                screenState,
                onSwitchTab
            )
        }

        is RetrievalError -> LoadingScreen(
            state = LoadingScreenState.ERROR,
            title = "There was a problem retrieving the data"
        )

        else -> {}
    }
}

/**
 * Draws a tab row and a horizontal pager that share one pager state, so tapping a tab and swiping
 * pages keep the same selection.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun MonitorDetailResultDetailTabs(
    item: RenderUi,
    screenState: SyntheticsResultDetailViewModel.ResultDetailTabState,
    onSwitchTab: (Int) -> Unit,
) {
    // The pager always starts on the first page; the highlighted tab comes from the pager's
    // current page, not from the stored tab index.
    val pagerState = rememberPagerState(initialPage = 0)
    val scope = rememberCoroutineScope()
    // One tab entry per title, with index positions matching the pager's pages.
    val nrTabData = screenState.titles.mapIndexed { index, s ->
        NrTabData(label = s, selected = pagerState.currentPage == index, onClick = { tabClick(index, pagerState, onSwitchTab, scope) })
    }

    nrTabRow(pagerState.currentPage, nrTabData)

    // The page count equals the number of titles, so the `page` index always falls inside the list
    // that `tabPages` returns for the same titles.
    HorizontalPager(
        count = screenState.titles.size,
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) { page ->
        tabPages(item, screenState.titles)[page].invoke()
    }
}

/**
 * Summary page laid out as a scrolling column of metric rows separated by dividers. It assumes
 * `item.data` is non-null, which the content branch guarantees by returning early.
 */
@Composable
internal fun Overview(item: RenderUi) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp, 48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The timestamp and location label come from the result's metadata, and a missing
            // label prints as "null" in the string template.
            val timeString = TimeFormatter.timestampFormat.format(item.data!!.result?.metaData?.timestamp)
            Text(
                text = "${item.data.result?.metaData?.locationLabel} - ${timeString}",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color.Gray
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp, 32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                // Only the exact text "FAILED" is drawn in red. Any other non-null result is shown
                // as plain text, and a null result shows only the caption below.
                when (item.data!!.result?.metaData?.result == "FAILED") {
                    true -> {
                        Text(text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = Color.Red
                                )
                            ) {
                                append("FAILED")
                            }
                        }
                        )
                    }

                    false -> {
                        item.data.result?.metaData?.result?.let {
                            Text(
                                text = it,
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }
                }
                Text(
                    text = "RESULT STATUS",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                // Duration is formatted by the shared duration formatter and then interpolated
                // into a string.
                val duration = TimeFormatter.durationFormat.format(
                    item.data!!.result?.metaData?.duration
                )
                Text(
                    text = "$duration",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = "REQUEST DURATION",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color.Gray
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp, 32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                // Body and header sizes are added, with a missing size counted as zero; for
                // example, a 1200-byte body plus 300 bytes of headers gives 1500 before byte
                // formatting.
                val bytesTransferred =
                    (item.data!!.result?.metaData?.totalResponseBodySize?.toFloat() ?: 0f) + (item.data.result?.metaData?.totalResponseHeaderSize?.toFloat()
                        ?: 0f)
                Text(
                    text = ValueFormatter.bytesFormat.format(bytesTransferred),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = "BYTES TRANSFERRED",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                // The request count is the number of HAR log entries, falling back to "0" when any
                // link in the chain is missing.
                Text(
                    text = item.data!!.job?.har?.log?.entries?.size?.toString() ?: "0",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = "TOTAL REQUESTS",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color.Gray
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = "Error Message",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color.Red
                        )
                    ) {
                        // An absent error leaves an empty red line, so the "Error Message" caption
                        // is always shown.
                        append(item.data!!.result?.metaData?.error?.toString() ?: "")
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * The log string holds a JSON array of objects. Each object becomes a map of field name to raw
 * JSON value, and the resulting list drives a lazy list.
 */
@Composable
internal fun BrowserLog(item: RenderUi) {
    val browserLogType = object : TypeToken<List<Map<String, JsonElement>>>() {}.type
    val browserLog = item.data!!.job?.browserLog
    // An empty object "{}", an empty string or null are all treated as having no log, and parsing
    // is skipped.
    when (browserLog == "{}" || browserLog.isNullOrEmpty()) {
        true -> Text(text = "No Browser Log")
        false -> {
            // Parsing runs on every recomposition of this page. Gson throws on text that is not a
            // JSON array of objects, and nothing here catches that.
            val browserLogList: List<Map<String, JsonElement>> = Gson().fromJson(
                browserLog,
                browserLogType
            )

            LazyColumn {
                browserLogContent(browserLogList)
            }
        }
    }
}

/**
 * A non-empty screenshot value is loaded directly as a URL in a WebView.
 */
@Composable
internal fun ScreenShot(item: RenderUi) {
    when (!item.data!!.result?.screenshot.isNullOrEmpty()) {
        true -> webViewContent(
            url = item.data.result?.screenshot,
            name = "screenshot"
        )

        // Without a screenshot, a bundled asset page is shown in the same kind of WebView.
        false -> webViewContent(
            url = "file:///android_asset/not_found.html",
            name = "not found"
        )
    }
}

/**
 * Search box above two scrolling text blocks, the script log and the run log, where matches of the
 * search text are highlighted in both.
 */
@Composable
internal fun ScriptLog(item: RenderUi) {
    // Keyed on Unit, the analytics event fires once each time this page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsEvents2.trackEvent(
            AnalyticsEvents.SYNTHETIC_DETAIL_SCRIPT_VIEW
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The search text lives only in this composable, so it resets when the page leaves
        // composition.
        var search by remember { mutableStateOf(TextFieldValue()) }
        TextField(
            value = search,
            onValueChange = { search = it },
            modifier = Modifier.fillMaxWidth()
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "Script Log", color = MaterialTheme.colorScheme.onSurface)
            HighlightedText(
                item.data!!.job?.scriptLog?.let {
                    if(it.isNotEmpty())
                        it.replace("\n", "\n\n")
                    else
                        it
                } ?: "",
                search.text
            )
            Text(text = "Run Log", color = MaterialTheme.colorScheme.onSurface)
            HighlightedText(
                item.data.job?.log?.let {
                    if(it.isNotEmpty())
                        it.replace("\n", "\n\n")
                    else
                        it
                } ?: "",
                search.text
            )
        }
    }
}

/**
 * Builds an annotated string by walking the text from left to right, copying unmatched text
 * plainly and wrapping each case-insensitive match of `highlight` in a bold, colored span.
 */
@Composable
fun HighlightedText(text: String, highlight: String, highlightColor: Color = Color.Yellow) {
    val spans = AnnotatedString.Builder()
    // The span style is remembered, so it keeps the `highlightColor` from the first composition.
    val mSpanStyle = remember {
        mutableStateOf(SpanStyle(fontWeight = FontWeight.SemiBold, background = highlightColor))
    }
    var iteration = 0

    // The blank check stops the loop when there is nothing to search for. An empty highlight would
    // otherwise match at every position with zero length, and `iteration` would never advance.
    while (text.indexOf(highlight, iteration, true) != -1 &&
        highlight.isNotBlank()
    ) {
        val start = text.indexOf(highlight, iteration, true)
        val end = start + highlight.length

        // Copies the plain text between the previous match end and this match start.
        spans.append(text.substring(iteration, start))

        spans.withStyle(mSpanStyle.value) {
            append(text.substring(start, end))
        }
        // Searching resumes after the match, so matches never overlap. For example, "Error error"
        // with "err" highlights indices 0 to 3 and 6 to 9, leaving "or " and "or" plain.
        iteration = end
    }
    // Appends whatever follows the last match, or the whole text when nothing matched.
    spans.append(text.substring(iteration, text.length))

    Text(
        text = spans.toAnnotatedString(),
        color = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * Moves the pager to the tapped tab and reports the index.
 */
internal fun tabClick(index: Int, pagerState: PagerState, onSwitchTab: (Int) -> Unit, scope: CoroutineScope) {
    // The index is reported before the scroll starts, so the caller's state changes even if the
    // scroll is later cancelled.
    onSwitchTab(index)
    // `scrollToPage` is a suspend call, so it runs in the composable's scope and jumps without
    // animation.
    scope.launch { pagerState.scrollToPage(index) }
}

/**
 * The page for each tab title, in title order.
 */
internal fun tabPages(item: RenderUi, titles: List<String>): List<@Composable () -> Unit> =
    titles.map { title ->
        val page: @Composable () -> Unit = when (title) {
            "Script Log" -> { { ScriptLog(item) } }
            "Browser Log" -> { { BrowserLog(item) } }
            "Screenshot" -> { { ScreenShot(item) } }
            else -> { { Overview(item) } }
        }
        // Any title other than the three named ones, including "Overview", falls back to the
        // Overview page.
        page
    }

/**
 * One row per browser log entry: level, time and message.
 */
internal fun LazyListScope.browserLogContent(browserLogList: List<Map<String, JsonElement>>) {
    // Reads the "level", "timestamp" and "message" fields of each entry, showing an empty string
    // for a missing field. The timestamp is read as a number and formatted as a time.
    items(browserLogList) { entry ->
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            Text(text = "${entry["level"]?.asString ?: ""} ${entry["timestamp"]?.asLong?.let { TimeFormatter.timestampFormat.format(it) } ?: ""}")
            Text(text = entry["message"]?.asString ?: "")
        }
        Divider()
    }
}

/**
 * Shows the page at url in a web view.
 */
@Composable
internal fun webViewContent(url: String?, name: String) {
    // The URL is loaded only in the factory, which runs when the view is created, so later
    // recompositions with another URL do not reload it; a null URL loads an empty string.
    AndroidView(factory = { WebView(it).apply { contentDescription = name; loadUrl(url ?: "") } })
}
