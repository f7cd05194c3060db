/*
 * Responds to a segment tap by rebuilding the item list with new selection flags and storing the
 * matching JsonState.
 */
package com.newrelic.feature.dashboard.detail.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.ui.button.SegmentedButtonData

private class SegmentSelectionHandler(
    private val items: SnapshotStateList<SegmentedButtonData.Item>,
    private val selectedState: MutableState<JsonState>
) : (Int, Boolean) -> Unit {
    override fun invoke(position: Int, selected: Boolean) {
        val hmm = items.toList()
        // Clearing and re-adding makes the snapshot list register a change even though the same
        // item objects come back.
        items.clear()

        items.addAll(
            hmm.mapIndexed { index, item ->
                // Only the tapped segment may be selected; it decides which view is shown
                item.isSelected = index == position && selected
                if (item.isSelected) {
                    selectedState.value =
                        when (index) {
                            // Index 1 maps to wrapped JSON and index 2 to JSON. Index 0 or any
                            // other index maps to the table. A deselect leaves the state
                            // unchanged.
                            1 -> JsonState.WRAPPED_JSON
                            2 -> JsonState.JSON
                            else -> JsonState.TABLE
                        }
                }
                item
            }
        )
    }
}
