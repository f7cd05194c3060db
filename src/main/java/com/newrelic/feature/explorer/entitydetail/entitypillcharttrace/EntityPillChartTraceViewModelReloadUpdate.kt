package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.RetryAction

/**
 * Instances keep their state; only pills and charts reload.
 */
internal suspend fun EntityPillChartTraceBaseViewModel.markPillAndChartsReloading() {
    uiState.value = uiState.value.copy(
        pillLoadingState = RetryAction.TERTIARY,
        chartLoadingState = RetryAction.PRIMARY
    )

    loadPillData()
    loadChartData()
}
