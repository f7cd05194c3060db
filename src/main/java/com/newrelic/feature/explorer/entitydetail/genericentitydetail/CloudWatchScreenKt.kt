/*
 * Builds a CloudWatch entity detail view whose body follows the view model's UI state. A segmented
 * button on it swaps between two widget sets. CloudWatchRoute keeps two toggle flags in remembered
 * state and reads the title, GUID, buttons and UI state from the view model. It then hands all of
 * these to CloudWatchScreen inside the theme. CloudWatchScreen draws the top bar and the toggle
 * for both Loading and DataLoaded, followed by either a loading indicator or a pull-to-refresh
 * column of widgets. PerformanceErrorsToggle sends a segment tap, by its index, to one of the two
 * flag setters.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.di2.CloudWatchUiState
import app.di2.DataLoaded
import app.di2.Loading
import app.features.ProductFeatures
import app.icons.Icons2
import com.newrelic.api.QuerySource.Feature
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.button.SegmentedButton
import com.newrelic.core.ui.button.SegmentedButtonData
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.core.visualization.ui.PullToRefreshAsyncVizColumn
import com.newrelic.theme.NrTheme

/**
 * The flags live in this composable, not in the view model. They persist across recompositions but
 * start again from showPerformanceErrors and false whenever this route leaves composition.
 */
@Composable
internal fun CloudWatchRoute(scaffoldState: ScaffoldState, modifier: Modifier = Modifier, onBack: () -> Unit, onTimeRangeChanged: (SavedTimePicker) -> Unit, onWidgetClick: (String, WidgetType, String, TimeRange) -> Unit, showPerformanceErrors: Boolean = true, model: CloudWatchViewModel = hiltViewModel()) {
    val items = model.buttons
    // With the default of true, the performance widgets show first. One tap on the first segment
    // makes the flag false and switches to the error widgets, and another tap switches back.
    var performanceSelected by remember { mutableStateOf(showPerformanceErrors) }
    var advancedEnabled by remember { mutableStateOf(false) }
    // This is a delegated read, so each new state published by the view model recomposes the
    // route.
    val uiState by model.uiState
    val onRetryClick = model::getData
    // Read outside the themed content so the lambda captures the values, not the view model
    val title = model.title
    // The GUID is passed to CloudWatchScreen as its pickerTitle argument, so the time picker
    // content receives it as its title.
    val guid = model.guid
    NrTheme(false, false) {
        // Each setter flips its flag: the first option toggles performanceSelected and the
        // other toggles advancedEnabled.
        CloudWatchScreen(
            scaffoldState,
            Modifier,
            onBack,
            onTimeRangeChanged,
            onWidgetClick,
            items,
            performanceSelected,
            advancedEnabled,
            { performanceSelected = !performanceSelected },
            { advancedEnabled = !advancedEnabled },
            uiState,
            title,
            guid,
            onRetryClick
        )
    }
}

/**
 * Every value and callback comes from the caller, so the toggle flag and the UI state decide
 * everything that is drawn here.
 */
@Composable
internal fun CloudWatchScreen(scaffoldState: ScaffoldState, modifier: Modifier, onBack: () -> Unit, onTimeRangeChanged: (SavedTimePicker) -> Unit, onWidgetClick: (String, WidgetType, String, TimeRange) -> Unit, items: SnapshotStateList<SegmentedButtonData>, showPerformanceErrors: Boolean, advancedEnabled: Boolean, onSecondOptionChanged: (String) -> Unit, onAdvancedChanged: (String) -> Unit, uiState: CloudWatchUiState, title: String, pickerTitle: String, onRetryClick: () -> Unit) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // States other than Loading and DataLoaded render an empty column.
        when (uiState) {
            is Loading -> {
                // While loading, the bar has no actions. The time picker is built only in the
                // DataLoaded branch, where uiState is smart-cast to the type it takes.
                nrTopAppActionBar(
                    headline = title,
                    navigationIcon = Icons2.Back,
                    visibilityItems = emptyList(),
                    onBackClick = onBack
                )
                // The toggle stays visible while loading. A tap flips the flag early, and the
                // matching widget set is picked once the data arrives.
                PerformanceErrorsToggle(items, onSecondOptionChanged, onAdvancedChanged)
                LoadingScreen(state = LoadingScreenState.LOADING)
            }
            is DataLoaded -> {
                // The only action item is the time picker. It gets the loaded state and reports
                // range changes through onTimeRangeChanged.
                nrTopAppActionBar(
                    headline = title,
                    navigationIcon = Icons2.Back,
                    visibilityItems = listOf {
                        CloudWatchTimePickerContent(
                            uiState,
                            onTimeRangeChanged,
                            pickerTitle
                        )
                    },
                    onBackClick = onBack
                )

                PerformanceErrorsToggle(items, onSecondOptionChanged, onAdvancedChanged)

                // The widget set is chosen from the toggle state and rebuilt when it or the data changes
                val widgets = remember(showPerformanceErrors, uiState) { mutableStateOf(if (showPerformanceErrors) uiState.performanceWidgets else uiState.errorsWidgets) }

                // A widget click is forwarded with the loaded state's time range added as the
                // fourth argument. The caller therefore receives the same range the column is
                // showing.
                PullToRefreshAsyncVizColumn(
                    featureScreenTag = "CloudWatchScreen",
                    productFeatures = ProductFeatures.INFRA,
                    querySource = Feature.INFRA_ENTITY_DETAIL,
                    widgets = widgets.value,
                    time = uiState.time,
                    onWidgetClicked = { widgetTitle, widgetType, query ->
                        onWidgetClick(widgetTitle, widgetType, query, uiState.time)
                    }
                )
            }
            else -> {}
        }
    }
}

/**
 * Only two callbacks exist, so every index other than 0 goes to onAdvancedChanged. For example, a
 * tap on index 2 would also flip the advanced flag.
 */
@Composable
internal fun PerformanceErrorsToggle(items: SnapshotStateList<SegmentedButtonData>, onSecondOptionChanged: (String) -> Unit, onAdvancedChanged: (String) -> Unit) {
    // The dispatcher lambda is remembered on its three inputs, so it is rebuilt only when the list
    // or one of the callbacks changes.
    SegmentedButton(
        data = SegmentedButtonData(
            items,
            remember(items, onSecondOptionChanged, onAdvancedChanged) {
                { index: Int, label: String ->
                    if (index == 0) onSecondOptionChanged(label) else onAdvancedChanged(label)
                }
            }
        ),
        modifier = Modifier.padding(bottom = 8.dp)
    )
}
