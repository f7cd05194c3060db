/*
 * Bundles the time and selected list into the Pair that EntitiesFlowFilterStep takes.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.common.date.NRTime

class EntitiesFlowPairStep() {
	suspend fun invoke(time: NRTime, list: List<Pair<String, *>>): Pair<NRTime, List<Pair<String, *>>> {
		return Pair(time, list)
	}
}
