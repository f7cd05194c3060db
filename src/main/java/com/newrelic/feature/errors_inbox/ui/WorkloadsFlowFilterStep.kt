/*
 * Turns the time and selection pair plus a filter map into a Triple that carries one filter
 * string.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter

class WorkloadsFlowFilterStep() {
	suspend fun invoke(
		pair: Pair<NRTime, List<Pair<String, *>>>,
		map: Map<String, List<NrqlFilter>>,
	): Triple<NRTime, List<Pair<String, *>>, String> {
		val currentScopedFilters = map[""] ?: emptyList()
		// Only filters stored under the empty-string key count, and an outer "( " and " )" are
		// stripped when present.
		val nrqlFilterString = NrqlFilter.parenthesizedSummary(currentScopedFilters).removePrefix("( ").removeSuffix(" )")
		return Triple(pair.first, pair.second, nrqlFilterString)
	}
}
