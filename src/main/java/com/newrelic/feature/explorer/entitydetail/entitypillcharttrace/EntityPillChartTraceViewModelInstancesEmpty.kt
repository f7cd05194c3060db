package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.SearchAction

/**
 * A failed or missing trace fetch shows SearchAction in place of the instances.
 */
internal suspend fun EntityPillChartTraceBaseViewModel.applyEmptyInstances() {
    uiState.value = uiState.value.copy(
        instanceLoadingState = SearchAction.INSTANCE
    )
}
