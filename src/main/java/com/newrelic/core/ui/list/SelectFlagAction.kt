/*
 * When invoked, sets one row's flag in the shared snapshot list to true; the index must be in
 * range.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SelectFlagAction(private val selectedFlags: SnapshotStateList<Boolean>, private val index: Int) : () -> Unit {
    override fun invoke() {
        selectedFlags[index] = true
    }
}
