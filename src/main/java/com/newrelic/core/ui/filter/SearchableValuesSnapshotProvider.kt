/*
 * Returns a new list copied from selectedItems, so later selection changes leave the returned list
 * unchanged.
 */
package com.newrelic.core.ui.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.nrql.domain.FilterItem

class SearchableValuesSnapshotProvider(private val selectedItems: SnapshotStateList<FilterItem>) :
    () -> List<FilterItem> {

    override fun invoke(): List<FilterItem> = selectedItems.toList()
}
