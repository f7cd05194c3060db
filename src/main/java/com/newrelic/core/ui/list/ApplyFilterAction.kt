/*
 * Builds an equality filter from a key/value pair, passes it to the listener, clears that row's
 * selection flag, and then runs the completion callback, always in that order.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import java.util.Collections

internal class ApplyFilterAction(
    private val filterListener: (NrqlFilter) -> Unit,
    private val pair: Pair<String, String>,
    private val selectedFlags: SnapshotStateList<Boolean>,
    private val index: Int,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
      // A pair such as ("appName", "web") becomes a filter on attribute appName with EQUALS and
      // the one-element value list ["web"].
      val filter =
        NrqlFilter(FilterAttribute(pair.first), NrqlFilter.Operator.EQUALS, Collections.singletonList(pair.second))
      filterListener.invoke(filter)
      selectedFlags[index] = false
      onComplete.invoke()
    }
}
