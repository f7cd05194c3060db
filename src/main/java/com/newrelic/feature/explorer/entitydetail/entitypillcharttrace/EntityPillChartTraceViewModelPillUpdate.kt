/*
 * Stores the converted pill items as DataLoaded, changing only pillLoadingState.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.DataLoaded

internal suspend fun EntityPillChartTraceBaseViewModel.applyPillData(
    pills: ArrayList<Any>
) {
    uiState.value = uiState.value.copy(
        pillLoadingState = DataLoaded(pills)
    )
}
