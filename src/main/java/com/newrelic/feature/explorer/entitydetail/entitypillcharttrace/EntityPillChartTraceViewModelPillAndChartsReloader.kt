/*
 * Runs markPillAndChartsReloading on the main dispatcher, where it writes uiState and starts both
 * loads.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EntityPillChartTraceBaseViewModel.reloadPillAndCharts() {
    withContext(Dispatchers.Main) {
        markPillAndChartsReloading()
    }
}
