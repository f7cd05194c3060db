/*
 * Discards the Unit trigger and returns the time unchanged.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.common.date.NRTime

class EntitiesFlowTimeStep() {
	suspend fun invoke(
		unit: Unit,
		time: NRTime,
	): NRTime {
		return time
	}
}
