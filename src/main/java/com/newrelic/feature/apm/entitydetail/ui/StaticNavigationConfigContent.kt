package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.filter.NrqlFilterChipRowWithFilterButton

internal class StaticNavigationConfigContent(
    private val model: ApmEntityDetailViewModel,
    private val state: State<Map<String, List<NrqlFilter>>>,
    private val onClick: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Filters are looked up by the current entity guid, and a guid with no entry shows no
        // chips. The badge counts the chips shown (no count is given).
        NrqlFilterChipRowWithFilterButton(
            modifier = Modifier.testTag("APM_ENTITY_DETAIL"),
            onClick = StaticNavAction(onClick, model),
            list = state.value[model.getEntityGuid()] ?: emptyList(),
            filter = model.filterStore.selectedFilter,
            onFilterSelected = FilterSelectedAction(model),
            count = null,
            onRemove = FilterRemovedAction(model)
        )
    }
}
