/*
 * Callback that sets one entry of a shared per-item flag list to true; the index must already
 * exist in the list or the write throws.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.runtime.snapshots.SnapshotStateList

private class MenuFlagSetTrue(
    private val flags: SnapshotStateList<Boolean>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        flags[index] = true
    }
}
