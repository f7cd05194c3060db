/*
 * Wraps the summary dashboard body in a Material 3 Scaffold with the caller's top bar. Every other
 * argument goes unchanged to SummaryWebViewContent, together with the scaffold's inner padding.
 */
package com.pribeto.feature.dashboard.details.ui

import tracking.AnalyticsTracker
import android.webkit.WebView
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pribeto.feature.dashboard.details.bridge.SummaryNativeBridgeV2
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel
import qb.B_2
import uistate.DashboardState

/**
 * Scaffold of the summary dashboard screen with the given top bar and
 * [SummaryWebViewContent] as its body.
 */
@Composable
internal fun SummaryWebViewScaffold(
    topBar: @Composable () -> Unit,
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
    // The lambda's paddingValues holds the space the top bar takes, and the content column pads
    // itself with it so the page selector is not drawn under the bar. The other arguments are
    // passed by position in the same order as the content function's parameters, so a parameter
    // must be added or reordered in both signatures together.
    Scaffold(topBar = topBar) { paddingValues ->
        SummaryWebViewContent(
            paddingValues,
            pages,
            selectedPageIndex,
            uiState,
            tracker,
            selectedDashboardId,
            viewModel,
            onFilterSelected,
            filterChips,
            selectedFilter,
            isDebuggable,
            bridge,
            coroutineScope,
            webViewRef,
            isPageLoaded,
            errorMessage,
            loadProgress,
            currentUrl,
        )
    }
}
