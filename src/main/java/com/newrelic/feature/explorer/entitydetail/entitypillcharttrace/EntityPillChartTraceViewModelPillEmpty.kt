/*
 * Sets pillLoadingState to EmptyState after a failed or missing pill list query.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.EmptyState

internal suspend fun EntityPillChartTraceBaseViewModel.applyEmptyPills() {
    uiState.value = uiState.value.copy(
        pillLoadingState = EmptyState.INSTANCE
    )
}
