/*
 * Shows a workload's full entity list with a search bar, a title that shrinks to fit, a metric
 * label row, a pull-to-refresh list and a filter bottom sheet. The route collects the view model's
 * UI state and passes that state, the view model's callbacks and the navigator's callbacks to the
 * stateless screen. The screen creates the list, refresh, sheet and coroutine state itself and
 * hands them down. It then branches on the state's type: loaded data shows labels and entities,
 * while no-data states show a loading, error or empty screen with retry.
 */
package com.newrelic.feature.workload

import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.icons.Icons2
import app.workload.ui.WorkloadAllEntitiesNavigator
import app.workload.ui.DataLoadedEntitiesState
import app.workload.ui.EntitiesViewState
import app.workload.ui.NoDataEntitiesState
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.MetricLabelsRow
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.navigation.LabelTextSize
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.core.ui.text.ResponsiveText
import kotlinx.coroutines.launch

/**
 * Wraps the entity list in a pull-to-refresh layout. WorkloadListContent returns a composable
 * lambda, and the trailing () invokes it at once inside the refresh layout's content.
 */
@Composable
internal fun WorkloadAllEntitiesContent(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    pullToRefreshState: PullToRefreshState,
    scrollState: ScrollState,
    guid: String,
    time: NRTime,
    onFavoritedSelected: (Entity) -> Unit,
    list: List<Entity.SummaryMetricEntity>,
    navigateToEntityDetail: (entityGuid: String, contextId: String?) -> Unit,
    navigateToDashboardDetail: (entityGuid: String, contextId: String?) -> Unit,
    onRefresh: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PullToRefreshLayout(
            state = pullToRefreshState,
            onRefresh = onRefresh,
            content = {
                WorkloadListContent(
                    listState = lazyListState,
                    entities = list,
                    scrollState = scrollState,
                    onFavorited = { onFavoritedSelected(it) },
                    onDashboardClick = navigateToDashboardDetail,
                    onEntityClick = navigateToEntityDetail,
                    time = time
                )()
            }
        )
    }
}

/**
 * Connects the Hilt view model and the navigator to the screen, so the screen itself has no view
 * model or navigation dependency.
 */
@Suppress("ViewModelForwarding")
@Composable
internal fun WorkloadAllEntitiesRoute(
    modifier: Modifier = Modifier,
    navigator: WorkloadAllEntitiesNavigator,
    viewModel: WorkloadAllEntitiesViewModel = hiltViewModel(),
) {
    // The initial value renders the first frame before the flow emits. Collection pauses while the
    // lifecycle is below the started state.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(
        initialValue = viewModel.getInitialUiState()
    )

    // The method references stay bound to this view model instance. The navigator's function-typed
    // properties are passed through as they are.
    WorkloadAllEntitiesScreen(
        modifier = modifier,
        viewState = viewState,
        onSearchTextChange = viewModel::onSearchTextChange,
        onOnlyAlertingSelected = viewModel::onOnlyAlertingSelected,
        onFavoritedSelected = viewModel::onFavoritedSelected,
        navigateToEntityDetail = navigator.navigateToEntityDetail,
        navigateToDashboardDetail = navigator.navigateToDashboardDetail,
        refresh = viewModel::refresh,
        onBackClick = { navigator.onBackClick() },
        navigateToTags = navigator.navigateToTags
    )
}

/**
 * Stateless: all data arrives in viewState and every user action leaves through a callback, so
 * state changes only come back as a new viewState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkloadAllEntitiesScreen(
    modifier: Modifier,
    viewState: EntitiesViewState,
    onSearchTextChange: (String) -> Unit,
    onOnlyAlertingSelected: (Boolean) -> Unit,
    onFavoritedSelected: (Entity) -> Unit,
    navigateToEntityDetail: (String, String?) -> Unit,
    navigateToDashboardDetail: (String, String?) -> Unit,
    refresh: () -> Unit,
    onBackClick: () -> Unit,
    navigateToTags: (guid: String, source: String?) -> Unit,
) {
    // These survive recomposition and are shared by the app bar action, the list and the sheet, so
    // they must be created here rather than in a branch.
    val pullToRefreshState = rememberPullToRefreshState()
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // With skipPartiallyExpanded false, the sheet may stop at a half-expanded height before
    // opening fully.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar's text comes from viewState.searchText, so each typed query makes a round trip
        // through onSearchTextChange before it shows.
        nrSearchTopAppBar(
            hint = stringResource(id = R.string.search_content_description),
            title = viewState.searchText,
            closeDescription = stringResource(id = R.string.all_entities_search_close),
            onQueryChange = onSearchTextChange,
            icon = Icons2.Search,
            iconDescription = stringResource(id = R.string.search_content_description),
            navigationIcon = Icons2.back,
            onNavigate = onBackClick,
            actions = {
                // Opens the filter bottom sheet
                IconButton(onClick = { coroutineScope.launch { sheetState.show() } }) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                }
            },
        )

        HorizontalDivider(modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(2.dp))
        val titleStyle = MaterialTheme.typography.titleMedium.copy(
            fontWeight = FontWeight.SemiBold,
        )
        // Starts at the style's size and drops by 10% on each onShrink call, for example 16sp to
        // 14.4sp to 12.96sp; the floor goes to ResponsiveText as minFontSize. The remember has no
        // key, so a shrunk size stays when the title text changes.
        var titleFontSize by remember { mutableStateOf(titleStyle.fontSize) }
        ResponsiveText(
            modifier = Modifier.padding(16.dp),
            text = viewState.title,
            style = titleStyle,
            fontSize = titleFontSize,
            minFontSize = LabelTextSize,
            onShrink = { titleFontSize *= 0.9f },
        )
        Spacer(modifier = Modifier.height(2.dp))
        // Any EntitiesViewState subtype other than the two handled leaves only the bar and title
        // on screen.
        when (viewState) {
            is DataLoadedEntitiesState -> {
                // Because this is remembered inside the branch, the scroll position is lost if the
                // state leaves DataLoadedEntitiesState and later returns.
                val scrollState = rememberScrollState()
                val configuration = LocalConfiguration.current

                // Keyed on configuration and viewState, so rotation or new data recomputes it. In
                // landscape every label is selected, for example 5 labels gives 5. In portrait the
                // count comes from invoking the lambda that LabelAmount returns.
                val labelAmount: Int by remember(configuration, viewState) {
                    derivedStateOf {
                        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            viewState.data.summaryLabels.count()
                        } else {
                            LabelAmount(configuration, viewState)()
                        }
                    }
                }

                // The same scrollState instance goes to both the label row and the entity list
                // below.
                MetricLabelsRow(
                    data = viewState.data.summaryLabels,
                    selected = labelAmount,
                    scrollState = scrollState
                )

                WorkloadAllEntitiesContent(
                    modifier = Modifier.fillMaxSize(),
                    lazyListState = lazyListState,
                    pullToRefreshState = pullToRefreshState,
                    scrollState = scrollState,
                    guid = viewState.guid,
                    time = viewState.currentTime,
                    onFavoritedSelected = onFavoritedSelected,
                    list = viewState.data.entities,
                    navigateToEntityDetail = navigateToEntityDetail,
                    navigateToDashboardDetail = navigateToDashboardDetail,
                    onRefresh = { refresh() }
                )
            }

            is NoDataEntitiesState -> {
                // Each handled state passes a retry that calls viewState.retry(). Any other
                // LoadingScreenState renders nothing here.
                when (viewState.state) {
                    LoadingScreenState.LOADING -> {
                        LoadingScreen(
                            modifier = modifier.fillMaxSize(),
                            state = LoadingScreenState.LOADING,
                            onRetry = { viewState.retry() }
                        )
                    }

                    // Only the error case passes errorMessage as the screen title.
                    LoadingScreenState.ERROR -> {
                        LoadingScreen(
                            modifier = modifier.fillMaxSize(),
                            state = LoadingScreenState.ERROR,
                            title = viewState.errorMessage,
                            onRetry = { viewState.retry() }
                        )
                    }

                    // Only the empty case passes the empty-results message.
                    LoadingScreenState.EMPTY -> {
                        LoadingScreen(
                            modifier = modifier.fillMaxSize(),
                            state = LoadingScreenState.EMPTY,
                            emptyMessage = viewState.emptyResultsMessageString,
                            onRetry = { viewState.retry() }
                        )
                    }

                    else -> {}
                }
            }

            else -> {}
        }

        // The sheet exists in composition only while visible. The app bar action's show() makes it
        // visible, and dismissing launches hide(), which removes it again.
        if (sheetState.isVisible) {
            // WorkloadFilterSection returns a function that is applied to the sheet content's
            // ColumnScope receiver. It also gets the scope and sheetState, so a tag click can hide
            // the sheet.
            ModalBottomSheet(
                onDismissRequest = { coroutineScope.launch { sheetState.hide() } },
                sheetState = sheetState,
                tonalElevation = 2.dp,
                content = {
                    WorkloadFilterSection(
                        scope = coroutineScope,
                        onEntityClick = navigateToTags,
                        state = viewState,
                        sheetState = sheetState,
                        onOnlyAlertingSelected = onOnlyAlertingSelected,
                    )(this)
                },
            )
        }

        // Restarts whenever a viewState that is not equal to the last one arrives, such as after a
        // refresh emits. It then retracts the pull indicator, so the indicator does not stay
        // showing once data changes.
        LaunchedEffect(viewState) {
            pullToRefreshState.animateToHidden()
        }
    }
}
