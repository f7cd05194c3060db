/*
 * Adds one lazy-list item per group, each a profile card. The selected segment index for each card
 * is kept in a shared map keyed by group title, and writing to that snapshot map recomposes the
 * card that reads it.
 */
package com.newrelic.feature.errors_inbox.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.model.profile.SummaryData

private fun LazyListScope.profilesContentItems(
    groups: Map<String, List<SummaryData.SummarySegmentData>>,
    modifier: Modifier,
    selections: SnapshotStateMap<String, Int>,
) {
    for ((title, segments) in groups) {
        item {
            // A title with no entry reads as -1, which means no segment is selected.
            val selectedIndex = selections[title] ?: -1

            ProfileCard(
                modifier = modifier.fillMaxWidth(),
                title = title,
                segments = segments,
                selectedIndex = selectedIndex,
                onClick = remember {
                    { k: String, v: Int ->
                        // Selecting the already selected index clears the selection
                        selections[k]?.takeIf { v == it }?.let {
                            // With selections[k] = 2, tapping 2 writes -1, while tapping 3, or
                            // tapping when there is no entry, stores the new index.
                            selections[k] = -1
                        } ?: selections.put(k, v)
                    }
                }
            )
        }
    }
}
