/*
 * Tab click handler. It rebuilds the tab list so only the clicked index carries the new selected
 * flag, reports that index to onPageChange, and launches a pager call for it.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.accompanist.pager.PagerState
import controls.TabItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TableAndChartScreenLambda4(
    private val tabs: SnapshotStateList<TabItem>,
    private val onPageChange: Function1<Any?, Unit>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Function2<Any?, Any?, Unit> {
 override fun invoke(pageArg: Any?, selectedArg: Any?) {
  val page = (pageArg as Number).toInt()
  val selected = selectedArg as Boolean
  // Items are changed in place, so the list is copied, cleared and refilled. This lets the
  // SnapshotStateList register a change even though the objects stay the same.
  val items = ArrayList(tabs)
  tabs.clear()
  val updated = ArrayList<TabItem>(items.size)
  var index = 0
  for (item in items) {
   val current = index++
   // Only the chosen tab takes the new selection state; the pager also moves to it
   item.isSelected = if (current == page) {
    onPageChange.invoke(current)
    scope.launch { pagerState.d(current, 0.0F) }
    selected
   } else false
   // Example: page 1, selected true, over three tabs leaves false, true, false. A page outside the
   // range sets every tab to false and calls nothing.
   updated.add(item)
  }
  tabs.addAll(updated)
 }
}
