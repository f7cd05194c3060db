/*
 * Applies a picked time chip by recording its index, then pushing the range to timeStore before
 * publishing it to timeState.
 */
package com.newrelic.feature.logs.ui

import com.newrelic.common.date.NRTime

class LogsListRouteSelectChip(private val viewModel: LogsListViewModel) : (Int, NRTime) -> Unit {
    override fun invoke(index: Int, nrTime: NRTime) {
        viewModel.selectedTimeIndex.value = index
        viewModel.timeStore.setRange(nrTime)
        viewModel.timeState.value = nrTime
    }
}
