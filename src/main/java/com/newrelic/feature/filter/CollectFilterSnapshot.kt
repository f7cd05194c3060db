/*
 * Whenever applying becomes true, reorders filterSnapshot to follow the current row positions.
 */
package com.newrelic.feature.filter

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import app.galvedor.filter.FilterState

internal suspend fun ReorderableFilterViewModel.collectFilterSnapshot() {
    // Snapshot entries whose key matches no position are dropped, and positions with no matching
    // entry are skipped, so the snapshot can only keep or shrink its size.
    applying.collectLatest {
        if (it) filterSnapshot.update { current ->
            filters.value.map(FilterState::position).mapNotNull { k ->
                current.find { fs ->
                    fs.key == k
                }
            }
        }
    }
}
