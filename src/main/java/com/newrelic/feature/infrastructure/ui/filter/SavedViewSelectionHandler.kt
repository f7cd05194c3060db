package com.newrelic.feature.infrastructure.ui.filter

import app.filter2.FilterChipData
import com.newrelic.core.nrql.domain.NrqlFilter
import infrastructure.InfraSavedView

internal class SavedViewSelectionHandler(
    private val onSelect: (InfraSavedView?) -> Unit,
) : (FilterChipData) -> Unit {
    /**
     * Builds a one-filter view parsed from chip.key. It is never a favorite, always editable, and
     * enabled only when the chip is checked.
     */
    override fun invoke(chip: FilterChipData) {
        onSelect(
            InfraSavedView(
                name = chip.label,
                filters = listOf(NrqlFilter.parseFilter(chip.key)),
                isFavorite = false,
                isEditable = true,
                isEnabled = chip.isChecked,
            ),
        )
    }
}
