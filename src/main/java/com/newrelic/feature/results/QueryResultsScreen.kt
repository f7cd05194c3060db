package com.newrelic.feature.results

import android.net.Uri
import tracking.Analytics
import analytics.AnalyticsEvents
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.newrelic.analytics.Workflow
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.feature.editor.NrqlEditor
import com.newrelic.feature.editor.NrqlEditorContent
import com.newrelic.feature.editor.NrqlEditorViewModel
import com.newrelic.theme.NrTheme
import com.newrelic.widget.compose.ComposableWithData
import app.icons.Icons2 as Icons
import kotlinx.coroutines.launch
import app.topbar.NrTabData
import app.cds.util.WidgetHelpers

/**
 * Shows one tab and one pager page per widget response. An empty list gives no tabs and no pages.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun QueryResultsContent(
    modifier: Modifier,
    navigateToVizDetail: (String, String?, String?) -> Unit,
    widgetResponses: List<Pair<VisualizationType, CdsWidgetResponse>>,
    screenName: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val pagerState = rememberPagerState()
        val scope = rememberCoroutineScope()

        // Tabs are built from the same list, in the same order, as the pager pages, so a tab's
        // index is also its page index. If the list is reordered or filtered for only one of them,
        // tab clicks open the wrong chart.
        nrTabRow(
            selectedTabIndex = pagerState.currentPage,
            tabs = widgetResponses.mapIndexed { index: Int, pair: Pair<VisualizationType, CdsWidgetResponse> ->
                val visualizationType = pair.first
                NrTabData(
                    label = visualizationType.displayName(),
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            AnalyticsEvents.recordEventWithAttributes(
                                AnalyticsEvents.QUERY_RESULTS_CHART_VIEW,
                                mapOf(
                                    "visualizationId" to visualizationType.visualizationId,
                                    "screen" to screenName
                                )
                            )

                            // scrollToPage is a suspend function, so it runs in the remembered
                            // scope. The chart-view event is recorded before the scroll starts, so
                            // it is logged even if the scroll is cancelled.
                            pagerState.scrollToPage(index)
                        }
                    },
                )
            },
        )

        HorizontalPager(
            count = widgetResponses.size,
            state = pagerState,
            verticalAlignment = Alignment.Top,
            // pages are switched through the tab row only
            userScrollEnabled = false,
        ) { index ->
            val visualizationType = widgetResponses[index].first
            val widgetResponse = widgetResponses[index].second
            // The widget type is parsed again from visualizationId and is not taken from the
            // pair's type directly.
            val widget = WidgetHelpers.createWidget(
                response = widgetResponse,
                visualizationType = VisualizationType.parseVisualizationType(visualizationType.visualizationId)
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        onClick = {
                            AnalyticsEvents.recordEventWithAttributes(
                                AnalyticsEvents.CHART_DETAIL_CLICKED,
                                mapOf("visualizationId" to widget.visualizationId)
                            )

                            widget.data.nrql?.firstOrNull()?.let {
                                // Only the first NRQL entry of the widget is used. If the list is
                                // null or empty, the tap records the click event but does not
                                // navigate. The query is percent-encoded because it is passed as a
                                // navigation argument and can contain spaces, slashes or quotes. A
                                // null account id is passed as null.
                                navigateToVizDetail(Uri.encode(it.nrql), visualizationType.visualizationId, it.account_id?.toString())
                            }
                        },
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                ComposableWithData(widget, listOf(widgetResponse), false)
                // zIndex 2 draws the button above the chart in the same Box, so taps in the
                // top-end corner reach the button and not the Box's click handler.
                IconButton(
                    onClick = {
                        widget.data.nrql?.firstOrNull()?.let {
                            // Unlike the Box click, this event is recorded only when there is an
                            // NRQL entry to navigate to.
                            AnalyticsEvents.recordEventWithAttributes(
                                AnalyticsEvents.CHART_DETAIL_BUTTON_CLICKED,
                                mapOf("visualizationId" to visualizationType.visualizationId)
                            )
                            navigateToVizDetail(Uri.encode(it.nrql), visualizationType.visualizationId, it.account_id?.toString())
                        }
                    },
                    modifier = Modifier
                        .zIndex(2f)
                        .align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 8.dp),
                ) {}
            }
        }
    }
}

@Composable
fun QueryResultsRoute(
    viewModel: QueryResultsViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    navigateToVizDetail: (String, String?, String?) -> Unit,
) {
    // Reading the state through the delegate recomposes the screen whenever the view model
    // publishes a new UiState.
    val uiState by viewModel.uiState

    // Records the appear and disappear events for this screen under the query workflow.
    lifecycleListener(
        AnalyticsEvents.QUERY_RESULTS_DETAIL_APPEAR,
        AnalyticsEvents.QUERY_RESULTS_DETAIL_DISAPPEAR,
        Workflow.QUERY
    )

    // runQuery receives the account first and the query second, in the same order that
    // loadQueryResults takes them.
    QueryResultsScreen(
        uiState = uiState,
        onBackClick = onBackClick,
        navigateToVizDetail = navigateToVizDetail,
        runQuery = { account, query -> viewModel.loadQueryResults(account, query) }
    )
}

@Composable
fun QueryResultsScreen(
    uiState: QueryResultsViewModel.UiState,
    onBackClick: () -> Unit,
    navigateToVizDetail: (String, String?, String?) -> Unit,
    runQuery: (String, String?) -> Unit,
) {
    NrBackground {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            nrTopAppActionBar(
                title = "Query builder",
                subtitle = null,
                icon = Icons.queryBuilder,
                onNavigate = {
                    AnalyticsEvents.recordEventWithAttributes(
                        AnalyticsEvents.GENERIC_BACK_ICON_CLICKED,
                        Analytics.toAttributes(mapOf("screenName" to "Query Detail"))
                    )
                    onBackClick()
                },
            )
            NrqlEditor(
                initialQuery = uiState.query,
                runQuery = runQuery,
            ) {
                // Any other state draws nothing below the editor.
                when (uiState) {
                    is QueryResultsViewModel.UiState.Loading -> {
                        LoadingScreen(state = LoadingScreenState.LOADING)
                    }
                    is QueryResultsViewModel.UiState.DataLoaded -> {
                        // weight(1f) makes the results take the height left under the editor. This
                        // only compiles because the editor's content lambda runs in a ColumnScope.
                        QueryResultsContent(
                            modifier = Modifier.weight(1f),
                            navigateToVizDetail = navigateToVizDetail,
                            widgetResponses = uiState.widgets.toList(),
                            screenName = "QUERY RESULTS"
                        )
                    }
                    is QueryResultsViewModel.UiState.Error -> {
                        LoadingScreen(
                            state = LoadingScreenState.ERROR,
                            emptyMessage = uiState.message?.let { stringResource(it) }
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere): @Preview
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere): @Composable
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere): private fun PreviewQueryResults() {
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):     // The preview uses fixed sample data and no-op callbacks, so it needs no view model.
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):     val uiState = QueryResultsPreviewUiStateProvider.getUiState(
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):         QueryResultsPreviewUiStateProvider.nrql,
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):         QueryResultsPreviewUiStateProvider.BIG_RESPONSE
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):     )
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):     NrTheme(false, false) {
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):         Surface {
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):             Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                 nrTopAppActionBar(
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     topAppBarTitle = "Query builder",
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     subtitle = null,
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     actions = emptyList(),
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     navigationIcon = Icons.queryBuilder,
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     onNavigationIconClicked = { },
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                 )
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                 NrqlEditorContent(
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     uiState = NrqlEditorViewModel.UiState.Data(TextFieldValue(uiState.query), -1L),
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     onQueryChanged = { },
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     onExecuteQuery = { },
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     runQuery = { },
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     onSuggestionSelected = { },
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                 ) {
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     QueryResultsContent(
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                         modifier = Modifier.weight(1f),
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                         navigateToVizDetail = { _, _, _ -> },
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                         widgetResponses = uiState.widgets.toList(),
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                         screenName = "QUERY RESULTS"
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                     )
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):                 }
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):             }
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):         }
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere):     }
// OUT (nothing calls this preview, and QueryResultsPreviewUiStateProvider exists nowhere): }
