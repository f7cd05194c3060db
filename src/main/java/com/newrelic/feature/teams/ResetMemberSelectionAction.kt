/*
 * A callable that sets the flag at index in a shared boolean list to false.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.snapshots.SnapshotStateList

private class ResetMemberSelectionAction(
    private val list: SnapshotStateList<Boolean>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        list[index] = false
    }
}
