/*
 * Renders the summary dashboard body as a column. When the state is a loaded details result, a
 * page dropdown (shown only for more than one page) and the selected dashboard's filter chip row
 * appear first. The remaining area shows error content with a retry when the state is an error;
 * otherwise it hosts a WebView that loads a bundled HTML asset. The WebView's clients write
 * loading status into caller-owned state holders: the page-loaded flag, current URL, main-frame
 * error text and progress. The created view is published through webViewRef. Choosing a page only
 * writes selectedPageIndex, and filter clicks only call onFilterSelected; nothing here reloads the
 * WebView in response.
 */
package com.pribeto.feature.dashboard.details.ui

import tracking.AnalyticsTracker
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.newrelic.core.ui.filter.nrqlFilterChipRowWithFilterButton
import com.pribeto.feature.dashboard.details.bridge.SummaryNativeBridgeV2
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import qb.B_2
import uistate.DashboardDetailsResult
import uistate.DashboardErrorState
import uistate.DashboardState

private const val SUMMARY_PAGE_FILE = "summaryPage.html"

/**
 * Body of the summary dashboard screen: a page selector and the filter row
 * while the details are loaded, then either the error content or the WebView.
 */
@Composable
internal fun SummaryWebViewContent(
    paddingValues: PaddingValues,
    pages: List<Pair<String, String>>,
    selectedPageIndex: MutableState<Int>,
    uiState: State<DashboardState>,
    tracker: AnalyticsTracker,
    selectedDashboardId: State<String?>,
    viewModel: DashboardDetailsWebViewModel,
    onFilterSelected: (String, String) -> Unit,
    filterChips: State<Map<String, List<String>>>,
    selectedFilter: State<Pair<String?, Int?>>,
    isDebuggable: Boolean,
    bridge: SummaryNativeBridgeV2,
    coroutineScope: B_2,
    webViewRef: MutableState<WebView?>,
    isPageLoaded: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    loadProgress: MutableIntState,
    currentUrl: MutableState<String?>,
) {
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Page selector, shown only when there is more than one page
        if (uiState.value is DashboardDetailsResult && pages.size > 1) {
            // Guards against an index left from a longer page list: with 3 pages and
            // selectedPageIndex 5, the title falls back to fixed text instead of throwing
            // IndexOutOfBoundsException.
            val pageTitle = if (selectedPageIndex.value < pages.size) {
                pages[selectedPageIndex.value].first
            } else {
                "Page 1"
            }
            // The open flag is local to this composition, so it starts closed again whenever the
            // selector leaves and re-enters composition, for example after pages drops to one
            // entry.
            var expanded by remember { mutableStateOf(false) }

            Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Row(
                    modifier = Modifier.clickable { expanded = true },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = pageTitle,
                        modifier = Modifier.padding(end = 4.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Icon(
                        Icons.Default.ArrowDropDown,
                        contentDescription = "Select page",
                    )
                }

                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                ) {
                    // Each item writes its own position into the shared selectedPageIndex, so the
                    // menu order matches the pages order that the title lookup above relies on.
                    pages.forEachIndexed { index, page ->
                        DropdownMenuItem(
                            text = { Text(page.first) },
                            onClick = {
                                selectedPageIndex.value = index
                                expanded = false
                            },
                        )
                    }
                }
            }

            HorizontalDivider(thickness = 1.dp)
        }

        // Filter chips of the selected dashboard
        if (uiState.value is DashboardDetailsResult) {
            // Read once into a local so the lambdas below capture a non-null id; they keep this
            // value until a recomposition builds new lambdas.
            val dashboardId = selectedDashboardId.value
            if (dashboardId != null) {
                // Chips come from the map entry for this dashboard id, or an empty list when there
                // is none. Only the second element of selectedFilter is used as the selected
                // index, and a null index is passed through as is.
                nrqlFilterChipRowWithFilterButton(
                    Modifier,
                    { filter: String -> onFilterSelected(dashboardId, filter) },
                    filterChips.value[dashboardId] ?: emptyList(),
                    selectedIndex = selectedFilter.value.second,
                ) {
                    // The trailing lambda handles the filter button and sends the same dashboard
                    // id to the view model.
                    viewModel.onFilterButtonClick(dashboardId)
                }
            }
        }

        // Copied into a local because a State's value cannot be smart cast across separate reads;
        // the copy lets state.error be read after the type check.
        val state = uiState.value
        if (state is DashboardErrorState) {
            // Retry asks the view model to reload the complete dashboard details; while this
            // branch shows, no AndroidView is composed.
            ErrorContent(
                state.error,
                { viewModel.loadCompleteDashboardDetails() },
                Modifier.fillMaxSize(),
            )
        } else {
            Box(modifier = Modifier.fillMaxSize()) {
                // update runs after the factory and again on recomposition. The url == null check
                // makes it load the asset only into a fresh WebView, so recomposition never
                // reloads the page and never resets its script state.
                val update = remember(SUMMARY_PAGE_FILE) {
                    { webView: WebView ->
                        // Loads the bundled summary page once
                        if (webView.url == null) {
                            webView.loadUrl("file:///android_asset/$SUMMARY_PAGE_FILE")
                        }
                    }
                }
                // factory runs each time this AndroidView enters composition, and the view it
                // returns is then handed to update.
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            // JavaScript must be on for the page's scripts to call the bridge
                            // added below; DOM storage lets the page use web storage.
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            // This is a static switch that applies to every WebView in the
                            // process, not just this one.
                            WebView.setWebContentsDebuggingEnabled(isDebuggable)

                            // Exposes the native bridge to the summary page's scripts
                            addJavascriptInterface(bridge, "DashboardBridge")

                            // These callbacks write straight into Compose state, so any composable
                            // reading these holders recomposes when a load starts, finishes or
                            // fails.
                            webViewClient = object : WebViewClient() {
                                override fun onPageStarted(
                                    view: WebView?,
                                    url: String?,
                                    favicon: Bitmap?
                                ) {
                                    super.onPageStarted(view, url, favicon)
                                    // Cleared at the start of each navigation so readers do not
                                    // treat a half-loaded page as ready.
                                    isPageLoaded.value = false
                                }

                                override fun onPageFinished(view: WebView?, url: String?) {
                                    super.onPageFinished(view, url)
                                    // Set in the same callback as currentUrl, so a reader that
                                    // sees the flag true also has the URL of the page that
                                    // finished.
                                    isPageLoaded.value = true
                                    currentUrl.value = url
                                }

                                override fun onReceivedError(
                                    view: WebView?,
                                    request: WebResourceRequest?,
                                    error: WebResourceError?
                                ) {
                                    super.onReceivedError(view, request, error)
                                    // Only main-frame failures are reported, so a failing image or
                                    // script leaves errorMessage unchanged; a null description
                                    // stores null.
                                    if (request?.isForMainFrame == true) {
                                        errorMessage.value = error?.description?.toString()
                                    }
                                }
                            }

                            webChromeClient = object : WebChromeClient() {
                                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                                    super.onProgressChanged(view, newProgress)
                                    // Stored in an int state as the WebView reports it, normally 0
                                    // to 100, without boxing.
                                    loadProgress.intValue = newProgress
                                }
                            }

                            // Assigned only here in the factory, so the reference always points at
                            // the most recently created WebView; update never changes it.
                            webViewRef.value = this
                        }
                    },
                    update = update,
                )
            }
        }
    }
}
