/*
 * Shows a segmented button over the shared items list. Each tap rebuilds the list so that at most
 * the tapped item stays selected, then reports index 0 and index 1 to the two callbacks.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.button.SegmentedButton
import com.newrelic.core.ui.button.SegmentedButtonData

@Suppress("ktlint")
@Composable
internal fun PerformanceErrorsToggle(
    items: SnapshotStateList<SegmentedButtonData.Item>,
    onFirstOptionChanged: (Boolean) -> Unit,
    onSecondOptionChanged: (Boolean) -> Unit,
) {
    // Copying, clearing and refilling the SnapshotStateList records a list change, which the
    // in-place isSelected writes alone would not.
    SegmentedButton(modifier = Modifier, data = SegmentedButtonData(
        items = items,
        onClick = { selectedIndex: Int, isSelected: Boolean ->
            val itemsCopy = items.toList()
            items.clear()
            items.addAll(
                itemsCopy.mapIndexed { index, item ->
                    item.isSelected = if (index == selectedIndex) isSelected else false

                    // Any index beyond the two options falls back to the first option
                    when (index) {
                        // Every item is reported, not only the tapped one. For example, selecting
                        // index 1 first sends false to the first callback, then true to the
                        // second.
                        0 -> onFirstOptionChanged(item.isSelected)
                        1 -> onSecondOptionChanged(item.isSelected)
                        else -> {
                            onFirstOptionChanged(true)
                            onSecondOptionChanged(false)
                        }
                    }

                    item
                },
            )
        },
    ))
}
