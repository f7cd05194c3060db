/*
 * Puts pills into TERTIARY and charts into PRIMARY not-loaded states, then starts loadPillData
 * before loadChartData.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.NotLoadedState

internal suspend fun EntityPillChartTraceBaseViewModel.markPillAndChartsReloading() {
    uiState.value = uiState.value.copy(
        pillLoadingState = NotLoadedState.TERTIARY,
        chartLoadingState = NotLoadedState.PRIMARY
    )

    loadPillData()
    loadChartData()
}
