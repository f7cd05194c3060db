package com.newrelic.feature.infrastructure.ui.filter

import app.filter2.FilterChipData
import com.newrelic.core.nrql.domain.NrqlFilter
import infrastructure.InfraSavedView

internal class SavedViewSelectionHandler(
    private val onSelect: (InfraSavedView?) -> Unit,
) : (FilterChipData) -> Unit {
    /**
     * Builds a one-filter view parsed from chip.key. It is never a favorite or a suggestion, and
     * selected only when the chip is checked.
     */
    override fun invoke(chip: FilterChipData) {
        onSelect(
            InfraSavedView(
                name = chip.label,
                isFavorite = false,
                filter = listOf(NrqlFilter.parseFilter(chip.key)),
                isSuggestedFilter = false,
                isSelected = chip.isChecked,
            ),
        )
    }
}
