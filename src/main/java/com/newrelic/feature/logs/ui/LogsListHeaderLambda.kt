package com.newrelic.feature.logs.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import logs.ShowData

/**
 * Header row that keeps the chart and its time picker together in one list item.
 */
internal class LogsListHeaderLambda(
    private val state: ShowData,
    private val modifier: Modifier,
    private val onSelect: (Any) -> Unit,
    private val selectedIndex: Int,
    private val onSelectAt: (Int, Any) -> Unit,
    private val onCustom: (Int) -> Unit
) : (LazyItemScope, Composer?, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer?,
        changed: Int
    ) {
        // logChartData is read without a null check; LogsListLazyContent only adds this row when
        // it is non-null.
        LogChart(
            state.logChartData.values,
            state.logChartData.inspectedCount,
            state.selectedNRTime,
            composer,
            0x208
        )
        // The picker is emitted after the chart, so it appears below it.
        ChartTimePicker(modifier, state.timesToShow, onSelect, selectedIndex, onSelectAt, onCustom, composer, 0x40)
    }
}
