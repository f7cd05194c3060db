/*
 * Keeps the current groupBy and sort model but clears the group options after a non-success fetch.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.EntityGroupByState

internal suspend fun EntityPillChartTraceBaseViewModel.applyEmptyGroupBy() {
    uiState.value = uiState.value.copy(
        groupByData = EntityGroupByState(groupBy, sortByModel, emptyList())
    )
}
