/*
 * Builds the control panel shown in the logs list bottom sheet by passing the log filters, current
 * time, a resource title and several action controls to controlPanel. Click handlers first launch
 * sheetState.hide() in the supplied scope and then call their callback, except the share button,
 * which only hides and hands detailRenderer to the share control.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import app.lifecycle.NavigationButtonItem
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.controlPanel
import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import androidx.compose.material3.ExperimentalMaterial3Api
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.launch

/**
 * Control panel content of the logs list sheet. Every action hides the sheet before running its callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class LogsListSheetContent(
    private val logs: List<NrqlFilter>,
    private val time: NRTime,
    private val attributes: List<FilterItem>,
    private val scope: CoroutineScope,
    private val onPartitions: () -> Unit,
    private val sheetState: SheetState,
    private val onFilter : () -> Unit,
    private val onAttributesClick: () -> Unit,
    private val partitionCount: Int,
    private val onPartitionClick : () -> Unit,
    private val detailRenderer : suspend () -> Intent?) {

    /**
     * The columnScope argument is accepted but not used in the body.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {

        // Resolves a string resource by its raw id; the result becomes the panel's global filter
        // string.
        val title = stringResource(2131886733)

        // The count shown is attributes.size, so an empty list reads "(0)".
        val attributesTitle = "Visible attributes (${attributes.size})"

        val actions = listOf(
            NavigationButtonItem(attributesTitle) {
                scope.launch {
                    // hide() suspends, so it is launched in scope to run from the non-suspending
                    // click handler; the callback below runs right after launching, not after the
                    // hide finishes.
                    sheetState.hide()
                }

                onAttributesClick()
            }
        )

        // The count comes from partitionCount as passed in, not from any list held here.
        val partitionTitle = "Partitions ($partitionCount)";
        val partitionAction =
            listOf(ComposableData{
                NavigateButton(modifier = Modifier, text = partitionTitle, label = "log partitions") {
                scope.launch {
                    sheetState.hide()
                }

                onPartitionClick()
            }
            })

        // detailRenderer is passed through as onResult and may yield a null Intent.
        val actionButton =
            listOf(ComposableData(
            composable = {ShareButtonInControlPanel(onResult = detailRenderer, screenName = "Log Detail", onClick = {
            scope.launch {
                sheetState.hide()
            }
            })}
            ))

        // The partition button comes before the share button because the lists are joined in that
        // order.
        controlPanel(
            controlPanelData = ControlPanelData(
                filters = logs,
                globalFilterString = title,
                currentTime = time,
                navigateToFilterBuilder = {
                    scope.launch {
                        sheetState.hide()
                    }

                    onFilter()
                },
                navigationButtonItems = actions,
                localComposableControls = partitionAction + actionButton
            )
        )
    }
}
