package com.newrelic.feature.dashboard.dashboard.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.AnalyticsEvents
import app.dashboard.DashboardDetailUiState
import app.dashboard.DataLoaded
import app.icons.IconResource
import app.lifecycle.OverflowMenuData
import com.newrelic.analytics.Workflow
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.OverflowMenuWithShareButton
import com.newrelic.core.ui.lifecycleListener

/**
 * Composes the Dashboard Detail screen's topbar overflow menu.
 *
 * @param dashboard DashboardDetail with the current view's state loaded.
 *                 If null in case of an error, the visibility of the sheet
 *                 items will be updated.
 * @param onTimePickerClick action for when the overflow item is selected, it passes the current
 *               NRTime of the view
 * @param onVariablesClick action for when the overflow item is selected
 * @param onShareClick action for when the share button is selected
 */
@Composable
fun DashboardDetailDropdownMenu(
    dashboard: DataLoaded?,
    onTimePickerClick: (NRTime) -> Unit,
    onVariablesClick: (DataLoaded) -> Unit,
    onShareClick: suspend (route: String, title: String) -> Unit,
) {
    // A null dashboard yields no time picker item, so the menu then shows only what remains below.
    val timePickerItem = dashboard?.let {
        // isDefault is checked before isCustom, so the default label wins if both report true.
        // Every other time falls back to its duration's short label.
        val overflowMenuText = when {
            it.time.isDefault() -> stringResource(R.string.overflow_menu_last_30_minutes)
            it.time.isCustom() -> stringResource(R.string.overflow_menu_custom_range)
            else -> it.time.duration.shortLabel()
        }
        // The calendar icon marks custom ranges; every other time frame gets the clock icon.
        val overflowMenuIcon = IconResource(
            resId = if (it.time.isCustom()) {
                R.drawable.ic_calendar_24
            } else {
                R.drawable.ic_time_24
            }
        )
        // The click passes it.time from this composition, so it reports the time shown on the
        // label.
        OverflowMenuData(
            title = overflowMenuText,
            icon = overflowMenuIcon,
            onClick = { onTimePickerClick(it.time) }
        )
    }

    // The comparison with true treats a null dashboard the same as one without variables.
    val variableItem = if(dashboard?.hasVariables == true) {
        OverflowMenuData(
            title = stringResource(R.string.dashboard_detail_overflow_menu_variable),
            icon = IconResource(R.drawable.ic_variable_24),
            iconContentDescription = "Variables",
            onClick = { onVariablesClick(dashboard) }
        )
    } else {
        // A null item is dropped from the overflow list below rather than rendered.
        null
    }

    // The share action passes the dashboard GUID as the route argument. It does nothing while the
    // dashboard is null.
    return OverflowMenuWithShareButton(
        topbarContentDescription = "Dashboard Detail",
        overflowItems = listOfNotNull(timePickerItem, variableItem),
        shareAction = { dashboard?.let { onShareClick(it.guid, it.title) } },
    )
}

/**
 * Entry point composable for the dashboard detail screen.
 *
 * Reads the current UI state from the [DashboardDetailViewModel] and observes global NRQL filters.
 * It delegates the actual UI rendering to [DashboardDetailScreen] using Jetpack Compose.
 *
 * @param onBack Callback invoked when the user navigates back.
 * @param screenContent Composable for the main content of the dashboard detail screen.
 * @param onAction Callback invoked when the user performs an action that should
 *                    be taken to change the route of the app.
 * @param menuContent Composable for the custom content of the top bar menu of the dashboard detail screen.
 * @param onItemSelected Callback fired when the user selects an item from the top bar dropdown menu.
 * @param model The [DashboardDetailViewModel] instance used to manage screen state and business logic.
 */
@Composable
fun DashboardDetailRoute(
    onBack: () -> Unit,
    screenContent: @Composable (String) -> Unit,
    onAction: (action: String?) -> Unit,
    menuContent: @Composable RowScope.() -> Unit,
    onItemSelected: (String) -> Unit,
    model: DashboardDetailViewModel = hiltViewModel()
) {
    // Logs the dashboard detail appear and disappear analytics events under the dashboards
    // workflow.
    lifecycleListener(
        appearedEvent = AnalyticsEvents.DASHBOARD_DETAIL_APPEAR,
        disappearedEvent = AnalyticsEvents.DASHBOARD_DETAIL_DISAPPEAR,
        workflow = Workflow.DASHBOARDS
    )

    // The scope follows this composition; back handling launched in it is cancelled when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val uiState = model.uiState
    // Filters start as an empty map until the flow emits. Collection follows the lifecycle owner,
    // so it pauses while the screen is below STARTED.
    val filters = model.filters.filterFlow.collectAsStateWithLifecycle(
        initialValue = emptyMap(),
        lifecycleOwner = lifecycleOwner
    )

    // Back goes through the view model with the composition scope instead of calling onBack
    // directly, so the model decides when onBack runs.
    DashboardDetailScreen(
        modifier = Modifier,
        filters = filters.value,
        uiState = uiState.value,
        onAction = onAction,
        onRemoveFilter = model::removeFilter,
        onShareIntent = model::getShareIntent,
        onUpdateFilterStoreGuid = model::updateFilterStoreGuid,
        onBack = { model.onUiBackAction(coroutineScope, onBack) },
        menuContent = menuContent,
        onItemSelected = onItemSelected,
        screenContent = screenContent
    )
}

/**
 * Main UI composable for the Dashboard Detail screen.
 *
 * @param modifier Modifier to apply to the root container.
 * @param filters Map of global NRQL filters for each diff tab, where the key is the route or tab identifier,
 *               and the value is the [NrqlFilter].
 * @param onRemoveFilter Callback to remove a specific filter from the dashboard.
 * @param screenContent Composable for the main content of the screen.
 * @param uiState The current state of the dashboard UI.
 * @param onAction Callback invoked when the user interacts with an item in the screen.
 * @param menuContent Composable for the custom menu content.
 * @param onBack Callback for the back button action.
 * @param onItemSelected Callback fired when an item is selected from the top bar dropdown menu.
 * @param onShareIntent Suspended callback to generate a shareable Intent for a specific tab/route.
 * @param onUpdateFilterStoreGuid Suspended callback to handle dynamic changes in the filter scope GUID.
 */
@Composable
internal fun DashboardDetailScreen(
    modifier: Modifier,
    filters: Map<String, NrqlFilter>,
    onRemoveFilter: (route: String, key: NrqlFilter) -> Unit,
    screenContent: @Composable (String) -> Unit,
    uiState: DashboardDetailUiState?,
    onAction: (action: String?) -> Unit,
    menuContent: @Composable RowScope.() -> Unit,
    onBack: () -> Unit,
    onItemSelected: (String) -> Unit,
    onShareIntent: suspend (route: String, title: String) -> Unit,
    onUpdateFilterStoreGuid: suspend (guid: String?) -> Unit
) {
    NrBackground {
        // NrBackground wraps the content; state and callbacks pass through unchanged.
        dashboardDetailScreenContent(
            modifier = modifier,
            uiState = uiState,
            onBack = onBack,
            filters = filters,
            onItemSelected = onItemSelected,
            menuContent = menuContent,
            onAction = onAction,
            onShareIntent = onShareIntent,
            screenContent = screenContent,
            onUpdateFilterStoreGuid = onUpdateFilterStoreGuid,
            onRemoveFilter = onRemoveFilter
        )
    }
}

/**
 * A composable that displays the Dashboard Detail screen layout.
 *
 * It renders a list of widgets in a [LazyColumn].
 *
 * @param modifier Modifier to apply to the root container.
 * @param dashboardName String, the name/title of the dashboard.
 * @param time Current time frame selected for the dashboard.
 * @param visualizations List of DashboardWidget state to actually display.
 * @param variableValues List of DashboardVariable state to actually display.
 * @param onVisualizationAction Callback invoked when the user interacts with a widget in the list.
 */
@Composable
fun VisualizationList(
    modifier: Modifier,
    dashboardName: String,
    time: NRTime,
    visualizations: List<DashboardWidget>,
    variableValues: List<DashboardVariable>,
    onVisualizationAction: (action: String?, dashboardName: String, time: NRTime) -> Unit
) {
    // The column fills all available space. The same modifier also goes to the list content below.
    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        visualizationListContent(
            visualizations = visualizations,
            modifier = modifier,
            time = time,
            dashboardName = dashboardName,
            variableValues = variableValues,
            onVisualizationAction = onVisualizationAction
        )
    }
}
