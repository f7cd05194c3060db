/*
 * Removes a filter chip's filter for the current entity by launching model.removeFilter in
 * viewModelScope.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.lifecycle.viewModelScope
import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.launch

internal class FilterRemovedAction(private val model: ApmEntityDetailViewModel) : (NrqlFilter) -> Unit {
    override fun invoke(item: NrqlFilter) {
        // The guid is read before the launch, so the removal targets the entity shown at tap time.
        val entityGuid = model.getEntityGuid()
        model.viewModelScope.launch {
            model.removeFilter(
                key = entityGuid,
                filter = item
            )
        }
    }
}
