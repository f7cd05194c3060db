package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.filter.nrqlFilterChipRowWithFilterButton

internal class StaticNavigationConfigContent(
    private val model: ApmEntityDetailViewModel,
    private val state: State<Map<String, List<NrqlFilter>>>,
    private val onClick: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Filters are looked up by the current entity guid, and a guid with no entry shows no
        // chips. All-filters-active is always off, and no divider height is given.
        nrqlFilterChipRowWithFilterButton(
            modifier = Modifier.testTag("APM_ENTITY_DETAIL"),
            onStaticClick = StaticNavAction(onClick, model),
            filterList = state.value[model.getEntityGuid()] ?: emptyList(),
            selectedFilter = model.filterStore.selectedFilter,
            onFilterSelected = FilterSelectedAction(model),
            allFiltersActive = false,
            dividerHeight = null,
            onFilterRemoved = FilterRemovedAction(model)
        )
    }
}
