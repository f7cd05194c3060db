package com.newrelic.feature.workload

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

internal class WorkloadFilterSection(
    private val scope: CoroutineScope,
    private val onEntityClick: (String, String) -> Unit,
    private val state: EntitiesViewState,
    private val sheetState: SheetState,
    private val onOnlyAlertingSelected: (Boolean) -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val entitiesText = stringResource(R.string.view_entity_detail)
        // The hide runs in a launched coroutine, so navigation starts without waiting for the
        // sheet to finish closing.
        val navigationButton = NavigationButtonItem(
            label = entitiesText,
            onClick = {
                scope.launch {
                    sheetState.hide()
                }
                onEntityClick(state.guid, "")
            }
        )

        val alertingSwitch = ComposableData {
            // checked reads the state captured at construction, so the switch shows a new value
            // only once a section is built from updated state.
            ControlPanelSwitch(
                icon = null,
                iconTint = Color.Transparent,
                label = stringResource(R.string.alarming),
                description = null,
                checked = state.showOnlyAlerting,
                onToggle = {
                    scope.launch {
                        // As with the button, the hide is launched first and the new value is
                        // passed on immediately.
                        sheetState.hide()
                    }
                    onOnlyAlertingSelected(it)
                }
            )
        }

        // The panel has one navigation button and one custom switch, a blank title and no toggles.
        val panelData = ControlPanelData(
            header = null,
            title = "",
            subtitle = null,
            navigationButtons = listOf(
                navigationButton
            ),
            toggles = emptyList(),
            customComposables = listOf(
                alertingSwitch
            )
        )

        controlPanel(panelData, null, null)
    }
}
