package com.newrelic.feature.apm.entitydetail.ui

import com.newrelic.core.nrql.domain.NrqlFilter

internal class FilterSelectedAction(private val model: ApmEntityDetailViewModel) : (NrqlFilter) -> Any? {
    /**
     * Narrows the declared Any? result to Unit?, which an override may do.
     */
    override fun invoke(item: NrqlFilter): Unit? = model.filterStore.applyFilter(item)
}
