/*
 * Keeps every argument of LogsTimePickerContent as a field and, when invoked inside a composable
 * context, passes them unchanged to that composable, so the same call can be made again with the
 * same inputs. The class is private, so only code in this file can construct it.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.time2.TimedItem
import java.util.ArrayList

private class LogsTimePickerContentRestart(
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val onItemSelected: (TimedItem) -> Unit,
    private val onCustomClick: () -> Unit,
    private val onSelectionDone: () -> Unit,
    private val items: ArrayList<TimedItem>,
    private val selectedItem: TimedItem?
) {

    @Composable
    operator fun invoke() {
        // No state is held here; every value comes from the constructor.
        LogsTimePickerContent(
            modifier = modifier,
            backgroundColor = backgroundColor,
            onItemSelected = onItemSelected,
            onCustomClick = onCustomClick,
            onSelectionDone = onSelectionDone,
            items = items,
            selectedItem = selectedItem
        )
    }
}
