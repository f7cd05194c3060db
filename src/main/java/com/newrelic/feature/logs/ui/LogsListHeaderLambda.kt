/*
 * Draws the list header, which is the log chart for the selected time followed by the time picker
 * chips.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import androidx.compose.ui.Modifier
import logs.ShowData

internal class LogsListHeaderLambda(
    private val state: ShowData,
    private val modifier: Modifier,
    private val onSelect: (NRTime) -> Unit,
    private val selectedIndex: Int,
    private val onSelectAt: (NRTime, Int) -> Unit,
    private val onCustom: (List<NRTime>) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The !! relies on LogsListLazyContent adding this header only when logChartData is
        // non-null. inspectedCount fills LogChart's second argument.
        LogChart(
            state.logChartData!!.values,
            state.logChartData.inspectedCount,
            state.selectedNRTime
        )
        // The picker's tabs are the state's timesToShow; the selected index and callbacks come
        // straight from the list's caller.
        ChartTimePicker(modifier, state.timesToShow, onSelect, selectedIndex, onSelectAt, onCustom)
    }
}
