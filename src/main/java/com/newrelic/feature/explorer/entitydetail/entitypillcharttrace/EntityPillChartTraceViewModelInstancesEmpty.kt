package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.InstancesFailedState

/**
 * A failed or missing trace fetch shows InstancesFailedState in place of the instances.
 */
internal suspend fun EntityPillChartTraceBaseViewModel.applyEmptyInstances() {
    uiState.value = uiState.value.copy(
        instanceLoadingState = InstancesFailedState.INSTANCE
    )
}
