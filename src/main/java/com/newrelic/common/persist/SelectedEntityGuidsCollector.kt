package com.newrelic.common.persist

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/**
 * Collector that decodes the stored JSON into the selected entity GUIDs, falling back to an empty list.
 */
class SelectedEntityGuidsCollector(
    private val downstream: FlowCollector<List<Map<String, List<String>>>>,
    private val owner: GlobalPreferencesImpl,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Only null or empty is checked up front; any other text that fails to decode, such as
        // malformed JSON, falls back to an empty list through the catch.
        val selectedEntityGuids: List<Map<String, List<String>>> = try {
            if (value.isNullOrEmpty()) {
                emptyList()
            } else {
                owner.json.decodeFromString(value)
            }
        } catch (e: Exception) {
            emptyList()
        }
        downstream.emit(selectedEntityGuids)
    }
}
