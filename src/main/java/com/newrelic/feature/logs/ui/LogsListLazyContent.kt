/*
 * Fills the LazyColumn in a fixed order: an optional header, one row per loaded log, then a bottom
 * spacer. Every part reads the same captured ShowData, so the header, rows and keys all reflect
 * one state.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import logs.ShowData

internal class LogsListLazyContent(
    private val state: ShowData,
    private val modifier: Modifier,
    private val onSelect: (NRTime) -> Unit,
    private val selectedIndex: Int,
    private val onSelectAt: (NRTime, Int) -> Unit,
    private val onCustom: (List<NRTime>) -> Unit,
    private val onLoadMore: () -> Unit,
    private val items: List<FilterItem>,
    private val onEntryClick: (String, String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header item is added only when chart data is present, which is what makes the
        // header's !! hold.
        if (state.logChartData != null) {
            scope.item(
                key = null,
                contentType = null,
                content = {
                    LogsListHeaderLambda(state, modifier, onSelect, selectedIndex, onSelectAt, onCustom)(this)
                }
            )
        }
        val count = state.logs.size
        // Rows are keyed by message id through LogKeyLambda, so item state stays with its log when
        // the list changes. Lazy list keys must be unique, so duplicate message ids would make the
        // list fail.
        scope.items(
            count = count,
            key = LogKeyLambda(state),
            itemContent = { index -> LogsListEntryLambda(state, onLoadMore, items, onEntryClick)(this, index) }
        )
        // The spacer is always appended after the last log row, so it is present even when there
        // are no logs.
        scope.item(null, null, LogsListBottomInsetSpacer.content)
    }
}
