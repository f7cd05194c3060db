/*
 * Builds the filter bottom-sheet content as a control panel with one navigation button and one
 * switch that limits the list to alerting entities. Both controls read from the same
 * EntitiesViewState and SheetState. When either control is used, it launches a hide of the sheet
 * in the given scope and then calls its callback right away, without waiting for the hide to
 * finish. Invoke it from composable code inside a ColumnScope.
 */
package com.newrelic.feature.workload

import androidx.compose.material3.ExperimentalMaterial3Api
import app.workload.ui.EntitiesViewState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.filter.ControlPanelSwitch
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import app.lifecycle.NavigationButtonItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class WorkloadFilterSection(
    private val scope: CoroutineScope,
    private val onEntityClick: (String, String) -> Unit,
    private val state: EntitiesViewState,
    private val sheetState: SheetState,
    private val onOnlyAlertingSelected: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Resolved here during composition because stringResource is composable and cannot be
        // called from inside the click lambda.
        val entitiesText = stringResource(R.string.view_entity_detail)
        // The click opens the entity whose guid is held in the current state, passing an empty
        // second argument.
        val navigationButton = NavigationButtonItem(
            label = entitiesText,
            onItemClicked = {
                scope.launch {
                    sheetState.hide()
                }
                onEntityClick(state.guid, "")
            }
        )

        // Wrapped in ComposableData so the composable switch can go into the panel's local
        // controls; its checked value follows state.showOnlyAlerting, and the new value goes to
        // onOnlyAlertingSelected after the hide is launched.
        val alertingSwitch = ComposableData {
            ControlPanelSwitch(
                label = stringResource(R.string.alarming),
                checked = state.showOnlyAlerting,
                onCheckedChange = {
                    scope.launch {
                        sheetState.hide()
                    }
                    onOnlyAlertingSelected(it)
                }
            )
        }

        // The panel carries no filters, no current time and an empty global filter string, so only
        // the navigation button and the switch appear in it.
        val panelData = ControlPanelData(
            filters = null,
            globalFilterString = "",
            currentTime = null,
            navigationButtonItems = listOf(
                navigationButton
            ),
            localComposableControls = listOf(
                alertingSwitch
            )
        )

        controlPanel(panelData, null, null)
    }
}
