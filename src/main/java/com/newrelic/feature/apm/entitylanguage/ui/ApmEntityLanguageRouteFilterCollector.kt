/*
 * Collects the repository's filter flow, wrapped by d_2.i, into a FilterCollector for the view
 * model, and suspends until the flow ends or is cancelled.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import kotlinx.coroutines.flow.d_2
import languagescreen.FilterCollector

internal class ApmEntityLanguageRouteFilterCollector(
    private val model: ApmEntityLanguageViewModel,
) {
    suspend fun collectFilters() {
        d_2.i(model.filterRepository.filterFlow).collect(FilterCollector(model, 0))
    }
}
