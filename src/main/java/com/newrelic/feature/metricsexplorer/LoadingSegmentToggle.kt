/*
 * Applies a tap on segment itemIndex: that segment takes isSelected and every other segment is
 * deselected. The list is then rebuilt so its readers see the change, and the first two segments
 * report their new state through onFirst and onSecond.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.ui.button.SegmentedButtonData

class LoadingSegmentToggle(
    private val items: SnapshotStateList<SegmentedButtonData.Item>,
    private val onFirst: (Boolean) -> Unit,
    private val onSecond: (Boolean) -> Unit
): Function2<Int, Boolean, Unit> {
    override fun invoke(itemIndex: Int, isSelected: Boolean) {
        // Copied first, because clear() would otherwise leave nothing to map.
        val original = ArrayList(items)
        items.clear()
        items.addAll(original.mapIndexed { btnIndex, segButton ->
            segButton.isSelected =
                if (btnIndex == itemIndex) isSelected else false
            when(btnIndex) {
                0 -> {
                    onFirst(segButton.isSelected)
                }
                1 -> {
                    onSecond(segButton.isSelected)
                }
                else -> {
                    // any further segment: first flag on, second off
                    onFirst(true)
                    onSecond(false)
                }
            }
            segButton
        })
    }
}
