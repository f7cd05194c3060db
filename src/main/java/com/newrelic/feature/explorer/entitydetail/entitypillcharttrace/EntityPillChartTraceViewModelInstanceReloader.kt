/*
 * Runs markInstancesReloading on the main dispatcher, where the other uiState writes in these
 * functions also happen.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EntityPillChartTraceBaseViewModel.reloadInstanceData() {
    withContext(Dispatchers.Main) {
        markInstancesReloading()
    }
}
