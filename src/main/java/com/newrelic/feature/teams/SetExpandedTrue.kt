/*
 * Expands one entry by setting the flag at index in the shared expanded-flag list to true.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SetExpandedTrue(
    private val expandedFlags: SnapshotStateList<Boolean?>,
    private val index: Int
) {
    operator fun invoke() {
        expandedFlags[index] = true
    }
}
