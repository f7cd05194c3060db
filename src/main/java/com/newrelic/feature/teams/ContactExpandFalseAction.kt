/*
 * No-argument callback that writes false into one slot of a shared snapshot list of flags.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.snapshots.SnapshotStateList

// Closes the contact menu at [index].
internal class ExpandFalseAction(
    private val expandedStates: SnapshotStateList<Boolean>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The index must already exist, because set never grows the list.
        expandedStates[index] = false
    }
}
