/*
 * Callback that sets one entry of a shared per-item flag list to false; the index must lie within
 * the list's bounds or the write throws.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.runtime.snapshots.SnapshotStateList

private class MenuFlagSetFalse(
    private val flags: SnapshotStateList<Boolean>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        flags[index] = false
    }
}
