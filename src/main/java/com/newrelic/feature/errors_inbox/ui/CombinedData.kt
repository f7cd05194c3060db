/*
 * Groups the time, selected guids, NRQL filter string and sort order into one value.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.common.date.NRTime

data class CombinedData(
    val time: NRTime,
    val selectedGuids: List<String>,
    val nrqlFilterString: String,
    val sortBy: ZennoNoViewModel.SortBy
)
