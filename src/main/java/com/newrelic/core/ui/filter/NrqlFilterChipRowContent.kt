/*
 * Holds the settings for a filter chip row and, when invoked inside composition, renders
 * NrqlFilterChipRowWithFilterButton with them.
 */
package com.newrelic.core.ui.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.NrqlFilter

internal class NrqlFilterChipRowContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val filters: List<NrqlFilter>,
    private val selectedFilter: NrqlFilter,
    private val onFilterSelected: (NrqlFilter) -> Unit,
    private val enabled: Boolean,
    private val count: Int?,
    private val onRemove: (NrqlFilter) -> Unit
) {
    /**
     * Arguments are passed by position, so their order must match the callee's parameter order; a
     * null count is passed on unchanged.
     */
    @Composable
    operator fun invoke() {
        NrqlFilterChipRowWithFilterButton(
            modifier,
            onClick,
            filters,
            selectedFilter,
            onFilterSelected,
            enabled,
            count,
            onRemove
        )
    }
}
