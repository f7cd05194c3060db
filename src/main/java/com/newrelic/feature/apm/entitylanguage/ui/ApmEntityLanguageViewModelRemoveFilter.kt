/*
 * Removes one filter from one widget by passing both to the filter repository.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import com.newrelic.core.nrql.domain.NrqlFilter

internal suspend fun ApmEntityLanguageViewModel.removeFilter(widgetId: String, filter: NrqlFilter) {
    filterRepository.removeSingleFilter(widgetId, filter)
}
