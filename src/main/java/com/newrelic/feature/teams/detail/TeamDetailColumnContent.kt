/*
 * Builds a control panel for a workload detail screen with three controls: a workload tags button,
 * an alerting-only switch and a share button. Each control's click handler first launches a
 * coroutine on the given scope to hide the sheet. The tags button then passes the workload's guid
 * to onGuidSelected, and the switch passes its new value to onShowAlertingChanged. The panel shows
 * only the workload given at construction, so a changed value appears only after an updated
 * workload is supplied.
 */
package com.newrelic.feature.teams.detail

import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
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
 * The handlers launch into scope, so if scope is cancelled the sheet stays open while the
 * callbacks still run.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TeamDetailColumnContent(
    private val scope: CoroutineScope,
    private val onGuidSelected: (String, String) -> Unit,
    private val workload: EntityState,
    private val sheetState: SheetState,
    private val onShowAlertingChanged: (Boolean) -> Unit,
    private val getShareIntent: suspend () -> Intent?,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        controlPanel(
            ControlPanelData(
                filters = null,
                globalFilterString = "",
                currentTime = null,
                navigationButtonItems = listOf(
                    NavigationButtonItem(
                        label = "Workload Tags",
                        onItemClicked = {
                            scope.launch {
                                // Because launch returns at once, onGuidSelected runs without
                                // waiting for the sheet to finish hiding.
                                sheetState.hide()
                            }

                            onGuidSelected(workload.guid, "")
                        },
                    ),
                ),
                localComposableControls = listOf(
                    ComposableData(
                        composable = {
                            ControlPanelSwitch(
                                label = "Show only alerting entities",
                                checked = workload.showOnlyAlerting,
                            ) {
                                // As with the tags button, the hide is launched but not awaited,
                                // so onShowAlertingChanged gets the new checked value while the
                                // sheet may still be closing.
                                scope.launch {
                                    sheetState.hide()
                                }

                                // The switch shows workload.showOnlyAlerting, so it
                                // changes only once the caller supplies an updated workload.
                                onShowAlertingChanged(it)
                            }
                        },
                    ),
                    ComposableData(
                        composable = {
                            ShareButtonInControlPanel(
                                onResult = getShareIntent,
                                screenName = "Workload Detail Screen",
                                onClick = {
                                    scope.launch {
                                        // This only hides the sheet. The share action itself goes
                                        // through onResult.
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
