/*
 * Flattens the filter step's Triple and a sort choice into the CombinedData that
 * ZennoNoFlatMapResultsTwo queries with.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.common.date.NRTime

class WorkloadsFlowSortStep() {
	suspend fun invoke(
		triple: Triple<NRTime, List<Pair<String, *>>, String>,
		sortBy: ZennoNoViewModel.SortBy,
	): CombinedData {
		// Only the first element of each selected pair survives, as selectedGuids.
		return CombinedData(
				time = triple.first,
				selectedGuids = triple.second.map { it.first },
				nrqlFilterString = triple.third,
				sortBy = sortBy,
		)
	}
}
