/*
 * Applies a new time range by storing it in timeStore first and then publishing it to timeState.
 */
package com.newrelic.feature.logs.ui

import com.newrelic.common.date.NRTime

class LogsListRouteTimeChange(private val viewModel: LogsListViewModel) : (NRTime) -> Unit {
    override fun invoke(nrTime: NRTime) {
        viewModel.timeStore.setRange(nrTime)
        viewModel.timeState.value = nrTime
    }
}
