/*
 * Collapses one entry by setting the flag at index in the shared expanded-flag list to false.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SetExpandedFalse(
    private val expandedFlags: SnapshotStateList<Boolean?>,
    private val index: Int
) {
    operator fun invoke() {
        expandedFlags[index] = false
    }
}
