/*
 * Stores the mapped instances as InstancesLoadedState with the config title and current time. The
 * selected key is stored too, or an empty string when none is selected.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.InstancesLoadedState
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig

internal suspend fun EntityPillChartTraceBaseViewModel.applyInstancesData(
    instances: ArrayList<Any>,
    config: EntityPillChartTraceConfig
) {
    uiState.value = uiState.value.copy(
        instanceLoadingState = InstancesLoadedState(
            instances = instances,
            instanceTitle = config.title,
            time = time,
            instanceGuid = selectedKey.orEmpty()
        )
    )
}
