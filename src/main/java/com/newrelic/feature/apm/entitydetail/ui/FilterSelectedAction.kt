package com.newrelic.feature.apm.entitydetail.ui

import com.newrelic.core.nrql.domain.NrqlFilter

internal class FilterSelectedAction(private val model: ApmEntityDetailViewModel) : (NrqlFilter) -> Unit {
    /**
     * Marks the tapped chip's filter as the selected one.
     */
    override fun invoke(item: NrqlFilter) = model.filterStore.applyFilter(item)
}
