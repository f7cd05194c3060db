package ui.controls

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * onClick receives the tapped index and whether it becomes selected; items is snapshot state, so Compose observes adds
 * and removes.
 */
data class VerticalSegmentedButtonData(
    val items: SnapshotStateList<Item>,
    val onClick: (index: Int, selected: Boolean) -> Unit
)
