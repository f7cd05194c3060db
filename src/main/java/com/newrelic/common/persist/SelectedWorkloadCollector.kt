/*
 * Decodes each incoming JSON string into a list of strings and hands the result straight to the
 * wrapped collector.
 */
package com.newrelic.common.persist

import kotlinx.coroutines.flow.FlowCollector

class SelectedWorkloadCollector(
    private val downstream: FlowCollector<List<String>>,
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
            // Any decode failure yields an empty list, so malformed stored text never stops
            // collection.
            emptyList()
        }
    )
}
