/*
 * Sets instances to the SECONDARY not-loaded state, then starts loadInstancesData.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.NotLoadedState

internal suspend fun EntityPillChartTraceBaseViewModel.markInstancesReloading() {
    uiState.value = uiState.value.copy(
        instanceLoadingState = NotLoadedState.SECONDARY
    )

    loadInstancesData()
}
