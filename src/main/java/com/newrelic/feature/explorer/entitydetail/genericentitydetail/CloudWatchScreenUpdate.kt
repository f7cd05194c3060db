package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.di2.CloudWatchUiState
import app.di2.DataLoaded
import com.newrelic.core.ui.button.SegmentedButtonData

/**
 * Shows a top bar and one body chosen by uiState. Each body is padded by contentPadding so it
 * starts below the bar.
 */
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
    // A null headerTitle falls back to the string resource for the bar title, but to
    // EntityTypes.DESTINATION.displayName for the picker title.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            NrTopAppBarWithAppName(
                title = headerTitle ?: stringResource(id = R.string.feature_cloudwatch_destination),
                subtitle = headerSubtitle,
                icon = R.drawable.ic_arrow_back,
                iconOnClick = onBackClick,
                actionContent = {
                    if (uiState is DataLoaded) {
                        // Only composed when uiState is DataLoaded, which keeps the casts inside
                        // CloudWatchTimeAction from failing.
                        CloudWatchTimeAction(
                            uiState = uiState,
                            onTimeSelected = onTimeRangeChanged,
                            pickerTitle = headerTitle ?: EntityTypes.DESTINATION.displayName,
                        )
                    }
                },
            )
        },
    ) { contentPadding ->
        when (uiState) {
            is CloudWatchUiState.Error -> ErrorScreen(
                modifier = Modifier.padding(contentPadding),
                onRetryClick = onRetryClick,
                message = uiState.message,
            )

            is CloudWatchUiState.LoadingWithTime -> LoadingScreen(
                modifier = Modifier.padding(contentPadding),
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

            // Loading is matched by equality rather than by type, and shows the same screen as
            // LoadingWithTime. A new widget click handler is built on each recomposition, so it
            // always carries the current state's time.
            CloudWatchUiState.Loading -> LoadingScreen(modifier = Modifier.padding(contentPadding))
        }
    }
}
