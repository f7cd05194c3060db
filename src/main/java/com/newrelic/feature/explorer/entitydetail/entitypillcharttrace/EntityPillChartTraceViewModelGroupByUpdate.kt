/*
 * Converts a successful key-set response into group options through the provider. It stores them
 * in groupByData with the current groupBy and sort model.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import app.state2.EntityGroupByState
import com.newrelic.core.quabedor.response.KeySetResult
import com.newrelic.domain.entity.ui.provider.GroupBy
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider
import com.newrelic.network.http.HttpResult

internal suspend fun EntityPillChartTraceBaseViewModel.applyGroupBy(
    provider: BaseEntityAttributeProvider,
    success: HttpResult.Success<*>
) {
    // Neither cast checks element types, so success.data must hold KeySetResult items and the
    // provider must return GroupBy items.
    @Suppress("UNCHECKED_CAST")
    val groupData = provider.groupAttributes(success.data as List<KeySetResult>) as List<GroupBy>

    uiState.value = uiState.value.copy(
        groupByData = EntityGroupByState(groupBy, sortByModel, groupData)
    )
}
