package com.newrelic.feature.teams.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import app.lifecycle.NavigationButtonItem
import app.teams.EntityState
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.filter.ControlPanelSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Control-panel sheet for one workload. Every action in it also hides sheetState.
 */
class TeamDetailColumnContent(
    private val scope: CoroutineScope,
    private val onGuidSelected: (String, String) -> Unit,
    private val workload: EntityState,
    private val sheetState: SheetState,
    private val onShowAlertingChanged: (Boolean) -> Unit,
    private val onBack: (alertPolicyId: String) -> Unit,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        controlPanel(
            ControlPanelData(
                null,
                "",
                subtitle = null,
                navigationButtonItems = listOf(
                    NavigationButtonItem(
                        label = "Workload Tags",
                        onItemClicked = {
                            scope.launch {
                                // hide() suspends, so it runs in a launched coroutine.
                                // onGuidSelected below fires at once and does not wait for the
                                // sheet to finish hiding.
                                sheetState.hide()
                            }

                            onGuidSelected(workload.guid, "")
                        },
                    ),
                ),
                linkItems = emptyList(),
                composables = listOf(
                    ComposableData(
                        composable = {
                            ControlPanelSwitch(
                                null,
                                0L,
                                "Show only alerting entities",
                                null,
                                workload.isAlertingFilterEnabled(),
                            ) {
                                // Hides the sheet and forwards the toggle in the same way as the
                                // tags item.
                                scope.launch {
                                    sheetState.hide()
                                }

                                // The switch shows workload.isAlertingFilterEnabled(), so it
                                // changes only once the caller supplies an updated workload.
                                onShowAlertingChanged(it)
                            }
                        },
                    ),
                    ComposableData(
                        composable = {
                            ShareButtonInControlPanel(
                                onShareClicked = onBack,
                                location = "Workload Detail Screen",
                                onClicked = {
                                    scope.launch {
                                        // This only hides the sheet. The share action itself goes
                                        // through onShareClicked.
                                        sheetState.hide()
                                    }
                                },
                            )
                        },
                    ),
                ),
            ),
            null,
            null,
        )
    }
}
