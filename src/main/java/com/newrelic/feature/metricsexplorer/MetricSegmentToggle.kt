/*
 * Applies a tap on segment itemIndex: only that segment keeps the passed isSelected and all others
 * become false. onFirst and onSecond receive the new states of the first two segments.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.ui.button.SegmentedButtonData

class MetricSegmentToggle(
    private val items: SnapshotStateList<SegmentedButtonData.Item>,
    private val onFirst: (Boolean) -> Unit,
    private val onSecond: (Boolean) -> Unit
): Function2<Int, Boolean, Unit> {
    override fun invoke(itemIndex: Int, isSelected: Boolean) {
        val original = ArrayList(items)
        items.clear()
        items.addAll(original.mapIndexed { btnIndex, segButton ->
            segButton.isSelected =
                if (btnIndex == itemIndex) isSelected else false
            // Callbacks fire in index order, so later segments win: tapping index 1 of three
            // segments calls onSecond(true), then onFirst(true) and onSecond(false).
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
