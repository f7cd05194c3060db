/*
 * Lays out the CloudWatch screen as a Scaffold. Its top bar shows the title and back navigation,
 * plus a time action once data is loaded. Its body is chosen from the UI state: Error shows a
 * retry screen with the state's message, LoadingWithTime and DEFAULT show a loading screen, and
 * DataLoaded shows the toggle above a chart column. The screen holds no state of its own. Every
 * value comes in as a parameter, and taps go back out through the callbacks.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.key
import app.di2.CloudWatchUiState
import app.di2.DataLoaded
import app.features.ProductFeatures
import app.icons.Icons2
import com.newrelic.api.QuerySource.Feature
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.SegmentedButtonData
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.core.visualization.ui.PullToRefreshAsyncVizColumn

@Suppress("ktlint")
@Composable
internal fun CloudWatchScreen(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onTimeRangeChanged: (timeRange: String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    items: SnapshotStateList<SegmentedButtonData.Item>,
    showPerformanceErrors: Boolean,
    showAdvanced: Boolean,
    onPerformanceErrorsChanged: (Boolean) -> Unit,
    onAdvancedChanged: (Boolean) -> Unit,
    uiState: CloudWatchUiState,
    headerTitle: String?,
    headerSubtitle: String?,
    onRetryClick: () -> Unit,
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            nrTopAppActionBar(
                title = headerTitle ?: stringResource(id = R.string.feature_cloudwatch_destination),
                subtitle = headerSubtitle,
                icon = Icons2.Back,
                onNavigate = onBackClick,
                content = {
                    if (uiState is DataLoaded) {
                        // This is reached only for DataLoaded, which CloudWatchTimeAction needs
                        // because it casts the state to that type.
                        CloudWatchTimeAction(
                            uiState = uiState,
                            onTimeSelected = onTimeRangeChanged,
                            pickerTitle = headerTitle ?: stringResource(id = R.string.feature_cloudwatch_destination),
                        )
                    }
                },
            )
        },
    ) { contentPadding ->
        when (uiState) {
            is CloudWatchUiState.Error -> LoadingScreen(
                modifier = Modifier.padding(contentPadding),
                state = LoadingScreenState.ERROR,
                onRetry = onRetryClick,
                emptyMessage = uiState.message,
            )

            is CloudWatchUiState.LoadingWithTime -> LoadingScreen(
                modifier = Modifier.padding(contentPadding),
                state = LoadingScreenState.LOADING,
            )

            is DataLoaded -> CloudWatchDataLoaded(
                modifier = Modifier.padding(contentPadding),
                uiState = uiState,
                items = items,
                showPerformanceErrors = showPerformanceErrors,
                showAdvanced = showAdvanced,
                onPerformanceErrorsChanged = onPerformanceErrorsChanged,
                onAdvancedChanged = onAdvancedChanged,
                onWidgetClick = CloudWatchWidgetClick(onWidgetClick, uiState),
                onTimeRangeChanged = onTimeRangeChanged,
            )

            // DEFAULT is matched by equality rather than by type, and it shows the same loading
            // screen as LoadingWithTime.
            CloudWatchUiState.DEFAULT -> LoadingScreen(modifier = Modifier.padding(contentPadding), state = LoadingScreenState.LOADING)
        }
    }
}

/**
 * The loaded body: the Performance/Errors toggle above the chosen template's charts.
 */
@Composable
internal fun CloudWatchDataLoaded(
    modifier: Modifier,
    uiState: DataLoaded,
    items: SnapshotStateList<SegmentedButtonData.Item>,
    showPerformanceErrors: Boolean,
    showAdvanced: Boolean,
    onPerformanceErrorsChanged: (Boolean) -> Unit,
    onAdvancedChanged: (Boolean) -> Unit,
    onWidgetClick: (Widget) -> Unit,
    onTimeRangeChanged: (timeRange: String) -> Unit,
) {
    // The Scaffold's content padding arrives in modifier and applies to the whole column, toggle
    // included.
    Column(modifier = modifier) {
        // The toggle edits items in place and reports both options through the two callbacks. The
        // route turns these into new flag values, which come back here as showPerformanceErrors
        // and showAdvanced.
        PerformanceErrorsToggle(items, onPerformanceErrorsChanged, onAdvancedChanged)
        // The column keeps the items it first gets, so a new choice composes a new column.
        key(showPerformanceErrors) {
            // When showPerformanceErrors is true the column shows performanceWidgets, and when
            // false it shows errorsWidgets. Taps go to the wrapper from CloudWatchWidgetClick,
            // which turns a Widget into four strings.
            PullToRefreshAsyncVizColumn(
                label = "CloudWatchScreen",
                productFeatures = ProductFeatures.INFRA,
                feature = Feature.INFRA_ENTITY_DETAIL,
                items = if (showPerformanceErrors) uiState.performanceWidgets else uiState.errorsWidgets,
                time = uiState.time,
                onSelect = onWidgetClick,
            )
        }
    }
}
