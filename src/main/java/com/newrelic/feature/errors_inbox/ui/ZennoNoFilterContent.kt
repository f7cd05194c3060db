/*
 * Builds a bottom-sheet control panel for the errors list with filter and time-picker navigation,
 * a two-way sort toggle, a share button and a scope button. Each navigation action launches
 * sheetState.hide() on coroutineScope and then calls its callback at once, without waiting for the
 * hide to finish. The sort buttons keep no local state: which one shows as selected comes only
 * from the sortBy argument, so the caller must pass the chosen value back in. Global controls and
 * filters are given as empty lists, and two trailing empty lambdas fill the remaining controlPanel
 * arguments.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.controlPanel
import com.newrelic.feature.errors_inbox.R
import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import kotlinx.coroutines.launch
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import app.lifecycle.NavigationButtonItem

/**
 * The opt-in covers experimental Material 3 types used here, such as SheetState; as a ColumnScope
 * extension this can only be called inside a Column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.ZennoNoFilterContent(
    time: NRTime,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    onTimeSelected: (NRTime) -> Unit,
    sortBy: ZennoNoViewModel.SortBy,
    onSortSelected: (ZennoNoViewModel.SortBy) -> Unit,
    onShareSelected: suspend () -> Intent?,
    scopeLabel: String = "",
    onScopeSelected: () -> Unit = {},
) {
    // The filter-builder action just calls onDismiss, and the time-picker action hands back the
    // same time it received, so picking a new time is left to the caller.
    controlPanel(
        ControlPanelData(
            globalComposableControls = emptyList(),
            globalFilterString = "Filter data",
            navigateToFilterBuilder = {
                coroutineScope.launch { sheetState.hide() }
                onDismiss()
            },
            currentTime = time,
            navigateToTimePicker = {
                coroutineScope.launch { sheetState.hide() }
                onTimeSelected(time)
            },
            filters = emptyList(),
            localComposableControls = listOf(
                ComposableData {
                    // Stacks the sort label above the toggle, both aligned to the start edge.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Small light-weight caption, padded 16dp sideways so it lines up inside
                        // the panel.
                        Text(
                            "Sort by",
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Light),
                        )
                        // Keeps a 2dp gap between the caption and the buttons.
                        Spacer(modifier = Modifier.height(2.dp))
                        // Each button computes selected from sortBy, so exactly one is highlighted
                        // when sortBy is one of these two values, and none is highlighted
                        // otherwise.
                        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                            // Index 0 of count 2 gives this first segment the leading rounded
                            // shape; a click reports OCCURRENCES even when it is already selected.
                            SegmentedButton(
                                colors = SegmentedButtonDefaults.colors(
                                    activeContainerColor = MaterialTheme.colorScheme.primary,
                                    activeContentColor = MaterialTheme.colorScheme.inverseOnSurface,
                                ),
                                shape = SegmentedButtonDefaults.itemShape(
                                    index = 0,
                                    count = 2,
                                ),
                                onClick = { onSortSelected.invoke(ZennoNoViewModel.SortBy.OCCURRENCES) },
                                selected = sortBy == ZennoNoViewModel.SortBy.OCCURRENCES,
                                label = { Text(stringResource(R.string.sort_by_occurrences)) },
                            )
                            // Second segment (index 1 of 2) for LAST_OCCURRENCE_IN_WINDOW; it uses
                            // the same primary and inverseOnSurface active colors so whichever
                            // option is chosen stands out the same way.
                            SegmentedButton(
                                colors = SegmentedButtonDefaults.colors(
                                    activeContainerColor = MaterialTheme.colorScheme.primary,
                                    activeContentColor = MaterialTheme.colorScheme.inverseOnSurface,
                                ),
                                shape = SegmentedButtonDefaults.itemShape(
                                    index = 1,
                                    count = 2,
                                ),
                                onClick = {
                                    onSortSelected.invoke(ZennoNoViewModel.SortBy.LAST_OCCURRENCE_IN_WINDOW)
                                },
                                selected = sortBy == ZennoNoViewModel.SortBy.LAST_OCCURRENCE_IN_WINDOW,
                                label = { Text(stringResource(R.string.last_occurrence)) },
                            )
                        }
                    }
                },
                ComposableData {
                    // onShareSelected gives the share button its intent. Closing here only hides
                    // the sheet.
                    ShareButtonInControlPanel(
                        onResult = onShareSelected,
                        screenName = "Errors Inbox",
                        onClick = {
                            coroutineScope.launch { sheetState.hide() }
                        },
                    )
                },
            ),
            navigationButtonItems = listOf(
                NavigationButtonItem(scopeLabel) {
                    // The hide is started before onScopeSelected runs, as in the other navigation
                    // actions, so the sheet begins closing while the scope screen opens.
                    coroutineScope.launch { sheetState.hide() }
                    onScopeSelected()
                },
            ),
        ),
        {},
        {},
    )
}
