/*
 * Supplies the top bar's action items as a RowScope composable: the time picker button, then the
 * more menu, in that order.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import timepicker.TimePickerState

private data class TopAppBarActionItemsContent(
    private val timepickerState: TimePickerState,
    private val onTimepickerClick: (TimePickerState) -> Unit,
    private val onRefresh: (Any?) -> Unit,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        TimepickerButton(timepickerState, onTimepickerClick)

        MoreMenu(
            onRefresh = onRefresh
        )
    }

}
