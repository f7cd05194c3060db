/*
 * Pager page content for TableAndChartScreen. Page 0 shows TableContent, page 1 shows
 * ChartsContent, and any other index draws nothing. Both real pages use the captured modifier
 * raised with zIndex 1 and read the captured state as an ErrorsInboxDao.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import com.newrelic.common.date.NRTime
import uistate.ErrorsInboxDao
import uistate.InfraNetworkUiState

internal class TableAndChartScreenLambda3(
    private val modifier: Modifier,
    private val data: InfraNetworkUiState,
    private val onItemClick: Function1<Any?, Unit>,
    private val onFilterChange: Function1<Any?, Unit>,
    private val onSortChange: Function1<Any?, Unit>,
    private val onSelect: Function1<Any?, Unit>,
    private val content: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onRefresh: Function0<Unit>,
    private val time: NRTime,
    private val listState: LazyListState,
    private val refreshState: PullToRefreshState
) : Function4<Any?, Any?, Any?, Any?, Unit> {
 override fun invoke(pagerScope: Any?, pageArg: Any?, composerArg: Any?, changedArg: Any?) {
  // All arguments arrive untyped. The changed flags and page must be Numbers and the composer a
  // Composer, or the casts throw ClassCastException.
  var flags = (changedArg as Number).toInt()
  val page = (pageArg as Number).toInt()
  val composer = composerArg as Composer
  // When no change bits for the page were supplied, they are computed here: a different page index
  // adds 32, the same one adds 16.
  if ((flags and 0x70) == 0) flags = flags or (if (composer.changed(page)) 32 else 16)
  // Worked values: flags 144 masks to 144 and skips while the composer is skipping. Flags 145
  // masks to 145 and always draws.
  if ((flags and 0x2D1) == 144 && composer.skipping) {
   composer.skipToGroupEnd()
  } else {
   if (isTraceInProgress()) {
    traceEventStart(-1596453288, flags, -1, "com.newrelic.feature.infrastructure.TableAndChartScreen.<anonymous>.<anonymous>.<anonymous> (InfrastructureComponents.kt:192)")
   }
   val contentModifier = modifier
   if (page == 0) {
    composer.startReplaceGroup(1516697970)
    // The cast throws ClassCastException unless data is an ErrorsInboxDao; the same cast applies
    // on page 1.
    TableContent(contentModifier.zIndex(1.0F), data as ErrorsInboxDao, onItemClick, onFilterChange, onSortChange, onSelect, composer, 64)
    composer.endReplaceGroup()
   } else if (page == 1) {
    composer.startReplaceGroup(-226670275)
    ChartsContent(contentModifier.zIndex(1.0F), data as ErrorsInboxDao, content, onRefresh, time, listState, refreshState, composer, 32832)
    composer.endReplaceGroup()
   } else {
    // Indexes other than 0 and 1 still open and close a group with their own key, so each of the
    // three branches has a distinct group.
    composer.startReplaceGroup(-226306583)
    composer.endReplaceGroup()
   }
   if (isTraceInProgress()) {
    traceEventEnd()
   }
  }
 }
}
