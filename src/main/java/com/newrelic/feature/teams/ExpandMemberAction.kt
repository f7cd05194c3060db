package com.newrelic.feature.teams

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Marks the member at the given index as expanded. */
internal class ExpandMemberAction(
  private val expandedFlags: SnapshotStateList<Boolean>,
  private val index: Int
) : Function0<Unit> {
  override fun invoke() {
    // The index must exist in expandedFlags. This snapshot write recomposes readers of that flag.
    expandedFlags[index] = true
  }
}
