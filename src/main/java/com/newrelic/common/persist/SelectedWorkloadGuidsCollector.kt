/*
 * Works like the plain workload collector, but reads each string as JSON for a list of pairs, each
 * pairing a string with a string list.
 */
package com.newrelic.common.persist

import kotlinx.coroutines.flow.FlowCollector

class SelectedWorkloadGuidsCollector(
    private val downstream: FlowCollector<List<Pair<String, List<String>>>>,
    private val globalPreferences: GlobalPreferencesImpl
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) = downstream.emit(
        try {
            if (value.isNullOrEmpty()) {
                emptyList()
            } else {
                globalPreferences.json.decodeFromString(value)
            }
        } catch (e: Exception) {
            // Null, empty or malformed input emits an empty list instead of failing.
            emptyList()
        }
    )
}
