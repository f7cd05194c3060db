/*
 * Bundles the time and selected list into the Pair that WorkloadsFlowFilterStep takes.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.common.date.NRTime

class WorkloadsFlowPairStep() {
	suspend fun invoke(time: NRTime, list: List<Pair<String, *>>): Pair<NRTime, List<Pair<String, *>>> {
		return Pair(time, list)
	}
}
